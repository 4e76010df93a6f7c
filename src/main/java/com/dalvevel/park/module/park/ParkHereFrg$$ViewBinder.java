/*
 * Connects a ParkHereFrg to its layout: bind finds the header view and stores it in the fragment's
 * field, then puts debouncing click listeners on the arrive text and the navigation image. Both
 * listeners forward to the fragment's onClick. The returned InnerUnbinder keeps the two clickable
 * views so it can later remove their listeners and clear the field.
 */
package com.dalvevel.park.module.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class ParkHereFrg$$ViewBinder<T extends ParkHereFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerView, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.tvArrive, "method 'onClick'");
    unbinder.tvArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNavi, "method 'onClick'");
    unbinder.imgNaviView = view;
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

  protected static class InnerUnbinder<T extends ParkHereFrg> implements Unbinder {
    private T target;

    View tvArriveView;

    View imgNaviView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind may run only once, because target is set to null after the first call and a repeat
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeaderView = null;

      tvArriveView.setOnClickListener(null);
      imgNaviView.setOnClickListener(null);
    }
  }
}
