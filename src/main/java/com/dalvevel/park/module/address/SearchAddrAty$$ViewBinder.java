/*
 * Wires the address search screen's views and listeners onto a SearchAddrAty instance, and returns
 * an object that later undoes that wiring. bind looks up each required view in the source by id
 * and casts it into the target's field. It puts a TextWatcher on the input that forwards each text
 * change to target.afterTextChanged. It puts debouncing click listeners on the cancel, voice, back
 * and city views, and all of them call target.onClick. InnerUnbinder keeps every view that got a
 * listener, so unbind can detach the listeners and null the target's fields, and it can do this
 * only once per bind.
 */
package com.dalvevel.park.module.address;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class SearchAddrAty$$ViewBinder<T extends com.dalvevel.park.module.address.SearchAddrAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // binding goes on; createUnbinder is protected so a subclass may return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.tvCity, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tvCity, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.edInput, "field 'mEdInput' and method 'afterTextChanged'");
    target.mEdInput = finder.castView(view, R.id.edInput, "field 'mEdInput'");
    // Stored so unbind can later remove exactly this watcher from this view.
    unbinder.edInputView = view;
    unbinder.edInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the target, while this watcher's before and after
        // callbacks do nothing, so one text change reaches target.afterTextChanged once.
        target.afterTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.edInputWatcher);
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'mLoadingBar'");
    // Assigned without a cast because the target's field is a plain View.
    target.mLoadingBar = view;
    view = finder.findRequiredView(source, R.id.imgCancel, "field 'mImgCancel' and method 'onClick'");
    target.mImgCancel = finder.castView(view, R.id.imgCancel, "field 'mImgCancel'");
    unbinder.imgCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // hands the clicked view to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgVoice, "field 'mImgVoice' and method 'onClick'");
    target.mImgVoice = finder.castView(view, R.id.imgVoice, "field 'mImgVoice'");
    unbinder.imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // imgLeft and layCity have no field on the target; only their click listener is set, so the
    // unbinder holds the only reference to them.
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    unbinder.imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layCity, "method 'onClick'");
    unbinder.layCityView = view;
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

  protected static class InnerUnbinder<T extends com.dalvevel.park.module.address.SearchAddrAty> implements Unbinder {
    private T target;

    protected View edInputView;

    protected TextWatcher edInputWatcher;

    protected View imgCancelView;

    protected View imgVoiceView;

    protected View imgLeftView;

    protected View layCityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches every listener attached in bind and nulls every field bind set; the views come from
     * the unbinder's own fields, not from the target.
     */
    protected void unbind(T target) {
      target.mTvCity = null;
      ((TextView) edInputView).removeTextChangedListener(edInputWatcher);
      target.mEdInput = null;
      target.mLoadingBar = null;
      imgCancelView.setOnClickListener(null);
      target.mImgCancel = null;
      imgVoiceView.setOnClickListener(null);
      target.mImgVoice = null;
      target.mRecyclerView = null;
      imgLeftView.setOnClickListener(null);
      layCityView.setOnClickListener(null);
    }
  }
}
