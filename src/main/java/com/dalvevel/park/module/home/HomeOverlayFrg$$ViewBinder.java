/*
 * Connects HomeOverlayFrg to its inflated layout. bind looks up each required view in source, puts
 * six of them into the fragment's fields and sends clicks on twelve others to the fragment's
 * onClick. InnerUnbinder keeps those twelve click views so that unbind can clear the fields and
 * detach every listener. Every lookup goes through findRequiredView, so a layout that lacks any of
 * these ids makes bind throw, and the quoted field or method name appears in the error. bind must
 * run before the fragment reads its fields, and a second unbind throws.
 */
package com.dalvevel.park.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class HomeOverlayFrg$$ViewBinder<T extends HomeOverlayFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each click view found below is recorded on it, since
    // the fragment keeps no field for those views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'mTvCity'");
    // castView converts the found view to the field's declared TextView type, and the description
    // string names the field if that conversion fails.
    target.mTvCity = finder.castView(view, R.id.tvCity, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tvInput, "field 'tvInput'");
    target.tvInput = finder.castView(view, R.id.tvInput, "field 'tvInput'");
    view = finder.findRequiredView(source, R.id.tvTagPlace, "field 'mTvTagPlace'");
    target.mTvTagPlace = finder.castView(view, R.id.tvTagPlace, "field 'mTvTagPlace'");
    view = finder.findRequiredView(source, R.id.tvTagPayOnline, "field 'mTvTagPayOnline'");
    target.mTvTagPayOnline = finder.castView(view, R.id.tvTagPayOnline, "field 'mTvTagPayOnline'");
    view = finder.findRequiredView(source, R.id.tvTagType, "field 'mTvTagType'");
    target.mTvTagType = finder.castView(view, R.id.tvTagType, "field 'mTvTagType'");
    view = finder.findRequiredView(source, R.id.lineDivider, "field 'mDivider'");
    // mDivider is declared as a plain View, so no cast is needed.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    // Kept only so that unbind can remove this listener later.
    unbinder.imgLeftView = view;
    // ButterKnife's DebouncingOnClickListener uses one enable flag shared by all such listeners,
    // so a second click on any of these views is dropped until that flag is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All twelve listeners call the same onClick, and the fragment tells them apart by the
        // view id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    unbinder.imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layTagPlace, "method 'onClick'");
    unbinder.layTagPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layTagPayOnline, "method 'onClick'");
    unbinder.layTagPayOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layTagType, "method 'onClick'");
    unbinder.layTagTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOneKey, "method 'onClick'");
    unbinder.tvOneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRelocation, "method 'onClick'");
    unbinder.imgRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layInput, "method 'onClick'");
    unbinder.layInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layCity, "method 'onClick'");
    unbinder.layCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgVoice, "method 'onClick'");
    unbinder.imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgZoomin, "method 'onClick'");
    unbinder.imgZoominView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgZoomout, "method 'onClick'");
    unbinder.imgZoomoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The caller has to keep this object to undo the bindings later.
    return unbinder;
  }

  /**
   * Kept protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeOverlayFrg> implements Unbinder {
    /**
     * Set to null by unbind(), so it also marks whether unbinding has already happened.
     */
    private T target;

    View imgLeftView;
    View imgRightView;
    View layTagPlaceView;
    View layTagPayOnlineView;
    View layTagTypeView;
    View tvOneKeyView;
    View imgRelocationView;
    View layInputView;
    View layCityView;
    View imgVoiceView;
    View imgZoominView;
    View imgZoomoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call fails here instead of touching the cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) runs before the field is cleared, so it still receives the
      // fragment.
      unbind(target);
      target = null;
    }

    /**
     * Clears the six fields so the fragment stops referring to views of the old layout.
     */
    protected void unbind(T target) {
      target.mTvCity = null;
      target.tvInput = null;
      target.mTvTagPlace = null;
      target.mTvTagPayOnline = null;
      target.mTvTagType = null;
      target.mDivider = null;

      // Each anonymous listener captures target, so clearing the listeners also stops clicks from
      // reaching the fragment after unbinding.
      imgLeftView.setOnClickListener(null);
      imgRightView.setOnClickListener(null);
      layTagPlaceView.setOnClickListener(null);
      layTagPayOnlineView.setOnClickListener(null);
      layTagTypeView.setOnClickListener(null);
      tvOneKeyView.setOnClickListener(null);
      imgRelocationView.setOnClickListener(null);
      layInputView.setOnClickListener(null);
      layCityView.setOnClickListener(null);
      imgVoiceView.setOnClickListener(null);
      imgZoominView.setOnClickListener(null);
      imgZoomoutView.setOnClickListener(null);
    }
  }
}
