/*
 * Wires `FavoriteAty` to its layout: it looks up the park tab, the shop tab and the back icon, and
 * routes each one's clicks to `target.onClick`. The views are kept in an `InnerUnbinder`, which
 * later clears the listeners and the target's fields. `bind` must run before `unbind`, and
 * `unbind` may run only once.
 */
package com.dalvevel.park.module.collect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class FavoriteAty$$ViewBinder<T extends FavoriteAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails with this message when the id is missing from the layout, so all
    // three ids must exist.
    view = finder.findRequiredView(source, R.id.tvFavPark, "field 'mTvFavPark' and method 'onClick'");
    target.mTvFavPark = finder.castView(view, R.id.tvFavPark, "field 'mTvFavPark'");
    unbinder.favParkView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling `target.onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFavShop, "field 'mTvFavShop' and method 'onClick'");
    target.mTvFavShop = finder.castView(view, R.id.tvFavShop, "field 'mTvFavShop'");
    unbinder.favShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field on the target; only its listener is set, and it is kept for
    // unbinding.
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    unbinder.imgLeftView = view;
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

  protected static class InnerUnbinder<T extends com.dalvevel.park.module.collect.FavoriteAty> implements Unbinder {
    private T target;

    View favParkView;
    View favShopView;
    View imgLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second `unbind` throws, because `target` is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      favParkView.setOnClickListener(null);
      target.mTvFavPark = null;
      favShopView.setOnClickListener(null);
      target.mTvFavShop = null;
      // The back icon has no target field to null, so only its listener is cleared.
      imgLeftView.setOnClickListener(null);
    }
  }
}
