/*
 * Follows the same start-up order as the screen base, but tied to the fragment's view.
 * onCreateView inflates and binds the layout, creates and attaches the presenter, registers a
 * network receiver on the context, and calls setInitData with the new view; onDestroyView reverses
 * those steps. Loading dialogs are not kept here but forwarded to the host activity when it
 * implements BaseView.
 */
package com.example.xinyun.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xinyun.utils.nets.NetStateReceiver;
import com.example.xinyun.utils.nets.NetworkType;

/**
 * Base of the tab fragments: inflates the layout, binds it, attaches the presenter, then lets the
 * fragment fill itself in; network changes reach onNetConnected / onNetDisconnected.
 */
public abstract class BaseFmt<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView, NetStateReceiver.Listener {

    protected P mPresenter;
    private Unbinder mUnbinder;

    private final NetStateReceiver mNetReceiver = new NetStateReceiver(this);

    protected abstract int contentLayoutId();

    protected P createPresenter() {
        return null;
    }

    protected void setInitData(View view) {
    }

    public abstract void onNetConnected(NetworkType networkType);

    public abstract void onNetDisconnected();

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(contentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Registered on the context rather than on the fragment, so it must be unregistered on
        // that same context in onDestroyView, while the fragment is still attached.
        requireContext().registerReceiver(mNetReceiver, NetStateReceiver.FILTER);
        setInitData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(mNetReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoadingDialog() {
        // If the host activity is not a BaseView, nothing is shown, since the fragment has no
        // dialog of its own.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissDialog();
        }
    }
}
