/*
 * Connects a SelectBelongAty to its layout: bind assigns the province and letter wheels to the
 * activity's fields. It then puts debouncing click listeners on the background, cancel and confirm
 * views, and all three forward to the activity's onClick. The returned InnerUnbinder keeps those
 * three views so unbind can detach their listeners and null both wheel fields.
 */
package com.dalvevel.park.module.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class SelectBelongAty$$ViewBinder<T extends SelectBelongAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // every id used here.
    view = finder.findRequiredView(source, R.id.whPlace, "field 'mWhPlace'");
    target.mWhPlace = finder.castView(view, R.id.whPlace, "field 'mWhPlace'");
    view = finder.findRequiredView(source, R.id.whLetter, "field 'mWhLetter'");
    target.mWhLetter = finder.castView(view, R.id.whLetter, "field 'mWhLetter'");
    view = finder.findRequiredView(source, R.id.viewBg, "method 'onClick'");
    unbinder.viewBgView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the pending
    // click has been dispatched.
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

  protected static class InnerUnbinder<T extends SelectBelongAty> implements Unbinder {
    private T target;

    View viewBgView;

    View cancelBtnView;

    View comfirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views stored on the unbinder, because the activity holds
     * no fields for them.
     */
    protected void unbind(T target) {
      target.mWhPlace = null;
      target.mWhLetter = null;

      viewBgView.setOnClickListener(null);
      cancelBtnView.setOnClickListener(null);
      comfirmBtnView.setOnClickListener(null);
    }
  }
}
