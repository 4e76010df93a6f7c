/*
 * Connects the login screen's views to LoginAty through ButterKnife: bind looks up each required
 * view by ID, assigns it to the matching field of the target and, for the four clickable views,
 * attaches a debouncing listener that forwards to target.onClick. The returned InnerUnbinder keeps
 * its own references to those clickable views so it can detach their listeners later, and clears
 * the target's fields when unbind is called once.
 */
package com.dalvevel.park.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalvevel.park.R;

public class LoginAty$$ViewBinder<T extends LoginAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the ID is absent from the
        // inflated layout, so the layout must contain every ID used here.
        view = finder.findRequiredView(source, R.id.edPhone, "field 'mEdPhone'");
        target.mEdPhone = finder.castView(view, R.id.edPhone, "field 'mEdPhone'");
        view = finder.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = finder.castView(view, R.id.tvGetCode, "field 'mTvGetCode'");
        // Kept on the unbinder rather than read back from the target, because the listeners must
        // still be removable after the target's fields are nulled and the terms row has no field
        // at all.
        unbinder.viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edCode, "field 'mEdCode'");
        target.mEdCode = finder.castView(view, R.id.edCode, "field 'mEdCode'");
        view = finder.findRequiredView(source, R.id.tvWechat, "field 'mTvWechat' and method 'onClick'");
        target.mTvWechat = finder.castView(view, R.id.tvWechat, "field 'mTvWechat'");
        unbinder.viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = finder.castView(view, R.id.tvLogin, "field 'mTvLogin'");
        unbinder.viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The terms row only gets a click handler; no field on LoginAty receives it.
        view = finder.findRequiredView(source, R.id.layTerm, "method 'onClick'");
        unbinder.viewTerm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LoginAty> implements Unbinder {
        private T target;

        View viewGetCode;
        View viewWechat;
        View viewLogin;
        View viewTerm;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first unbind makes a second call throw instead of touching
            // an already cleared activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mEdPhone = null;
            viewGetCode.setOnClickListener(null);
            target.mTvGetCode = null;
            target.mEdCode = null;
            viewWechat.setOnClickListener(null);
            target.mTvWechat = null;
            viewLogin.setOnClickListener(null);
            target.mTvLogin = null;
            viewTerm.setOnClickListener(null);
        }
    }
}
