/*
 * Wires `GiftSendHistoryFrg`'s list header: it binds the duration label and the total label, and
 * it sends clicks on the select layout to the fragment's no-argument `onClick`. `unbind` may run
 * once; it nulls both fields and clears the listener.
 */
package com.dalvevel.park.module.gift;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class GiftSendHistoryFrg$$ViewBinder<T extends GiftSendHistoryFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'mTvSelect'");
    target.mTvSelect = finder.castView(view, R.id.tvSelect, "field 'mTvSelect'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.laySelect, "method 'onClick'");
    unbinder.laySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the target method takes no arguments.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dalvevel.park.module.gift.GiftSendHistoryFrg> implements Unbinder {
    private T target;

    View laySelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the target reference is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvSelect = null;
      target.mTvTotal = null;
      laySelectView.setOnClickListener(null);
    }
  }
}
