/*
 * Connects FeedbackFrg's text box and counter fields and its submit click to views found in a
 * source, and returns an unbinder that later clears them. bind must run before unbind, and unbind
 * works once; a second call throws.
 */
package com.dalvevel.park.module.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class FeedbackFrg$$ViewBinder<T extends FeedbackFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the submit view can be stored on it, letting unbind detach the click
    // listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the member in the error Butter Knife raises when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.edInput, "field 'mEdInput'");
    target.mEdInput = finder.castView(view, R.id.edInput, "field 'mEdInput'");
    view = finder.findRequiredView(source, R.id.tvRemain, "field 'mTvRemain'");
    target.mTvRemain = finder.castView(view, R.id.tvRemain, "field 'mTvRemain'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    unbinder.submitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackFrg> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeat call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEdInput = null;
      target.mTvRemain = null;

      // submitView was stored by bind; removing the listener drops the anonymous class's reference
      // to the fragment.
      submitView.setOnClickListener(null);
    }
  }
}
