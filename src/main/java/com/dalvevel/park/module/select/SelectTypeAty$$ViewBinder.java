/*
 * Connects a SelectTypeAty to its layout: bind assigns the title text view and the type wheel to
 * the activity's fields. It then sets debouncing click listeners on the background, cancel and
 * confirm views, and all three call the activity's onClick. The returned InnerUnbinder holds those
 * three views so unbind can remove their listeners and null both fields.
 */
package com.dalvevel.park.module.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class SelectTypeAty$$ViewBinder<T extends SelectTypeAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView fails if the view with this id is not of the field's declared type.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wheelView, "field 'mWheelView'");
    target.mWheelView = finder.castView(view, R.id.wheelView, "field 'mWheelView'");
    view = finder.findRequiredView(source, R.id.viewBg, "method 'onClick'");
    unbinder.viewBgView = view;
    // All three listeners share the activity's onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comfirm_btn, "method 'onClick'");
    unbinder.comfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectTypeAty> implements Unbinder {
    private T target;

    View viewBgView;

    View cancelBtnView;

    View comfirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is cleared after the first run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An unbinder supplied through createUnbinder can override this to clear more state, while the
     * public unbind stays final so the once-only check always runs.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mWheelView = null;

      viewBgView.setOnClickListener(null);
      cancelBtnView.setOnClickListener(null);
      comfirmBtnView.setOnClickListener(null);
    }
  }
}
