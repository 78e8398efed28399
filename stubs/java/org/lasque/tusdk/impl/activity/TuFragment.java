/* Stand-in for the TuSDK image filter SDK's TuFragment: a support Fragment whose view is the root layout set on it,
 * handed to loadView once inflated. */
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TuFragment extends Fragment {
    private int rootViewLayoutId;

    public void setRootViewLayoutId(int rootViewLayoutId) {
        this.rootViewLayoutId = rootViewLayoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(rootViewLayoutId, container, false);
        loadView(root);
        return root;
    }

    protected abstract void loadView(ViewGroup view);
}
