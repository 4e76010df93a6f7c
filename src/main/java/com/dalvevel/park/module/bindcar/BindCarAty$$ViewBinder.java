/*
 * Binds BindCarAty's header, region label, plate input and buttons. It attaches debouncing click
 * listeners to tvBind, tvIgnore and layBelong, and each of them calls target.onClick.
 * InnerUnbinder keeps those three views so unbind can clear their listeners and null the target's
 * fields, and a second unbind throws.
 */
package com.dalvevel.park.module.bindcar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.base.widget.HeaderView;
import com.dalvevel.park.R;

public class BindCarAty$$ViewBinder<T extends com.dalvevel.park.module.bindcar.BindCarAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails when its id is absent, and the string names the field or method
    // in that failure.
    view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerView, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.tvBelong, "field 'mTvBelong'");
    target.mTvBelong = finder.castView(view, R.id.tvBelong, "field 'mTvBelong'");
    view = finder.findRequiredView(source, R.id.edCarnumber, "field 'mEdCarnumber'");
    target.mEdCarnumber = finder.castView(view, R.id.edCarnumber, "field 'mEdCarnumber'");
    // tvBind is both a field and a click target, so its view is also saved on the unbinder.
    view = finder.findRequiredView(source, R.id.tvBind, "field 'mTvBind' and method 'onClick'");
    target.mTvBind = finder.castView(view, R.id.tvBind, "field 'mTvBind'");
    unbinder.tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvIgnore, "field 'mTvIgnore' and method 'onClick'");
    target.mTvIgnore = finder.castView(view, R.id.tvIgnore, "field 'mTvIgnore'");
    unbinder.tvIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layBelong is only a click target, so the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.layBelong, "method 'onClick'");
    unbinder.layBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dalvevel.park.module.bindcar.BindCarAty> implements Unbinder {
    private T target;

    protected View tvBindView;

    protected View tvIgnoreView;

    protected View layBelongView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three click listeners set in bind and nulls each field bind assigned.
     */
    protected void unbind(T target) {
      target.mHeaderView = null;
      target.mTvBelong = null;
      target.mEdCarnumber = null;
      tvBindView.setOnClickListener(null);
      target.mTvBind = null;
      tvIgnoreView.setOnClickListener(null);
      target.mTvIgnore = null;
      layBelongView.setOnClickListener(null);
    }
  }
}
