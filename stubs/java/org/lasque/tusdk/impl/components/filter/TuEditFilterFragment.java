/* Stand-in for the TuSDK image filter SDK's filter screen. There are no filters: it shows the image it was given in
 * the lsq_imageWrapView of its layout, and when the user confirms (the lsq_completeButton, or handleCompleteButton())
 * it hands that image back unchanged to its delegate. */
package org.lasque.tusdk.impl.components.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditFilterFragment extends TuFragment {

    public interface TuEditFilterFragmentDelegate {
        void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result);

        boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    private Bitmap image;
    private TuEditFilterFragmentDelegate delegate;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setDelegate(TuEditFilterFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void loadView(ViewGroup view) {
        View imageWrap = findViewByName(view, "lsq_imageWrapView");
        if (imageWrap instanceof ViewGroup && image != null) {
            ImageView imageView = new ImageView(view.getContext());
            imageView.setImageBitmap(image);
            ((ViewGroup) imageWrap).addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View completeButton = findViewByName(view, "lsq_completeButton");
        if (completeButton != null) {
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCompleteButton();
                }
            });
        }
    }

    /** The user confirms: the image goes back to the delegate, or an error when there is no image. */
    protected void handleCompleteButton() {
        if (delegate == null) {
            return;
        }
        TuSdkResult result = new TuSdkResult();
        result.image = image;
        if (image == null) {
            delegate.onComponentError(this, result, new Error("no image to edit"));
        } else {
            delegate.onTuEditFilterFragmentEdited(this, result);
        }
    }

    /** Finds a view of the layout by its id name (the SDK's views carry lsq_ ids); null when there is none. */
    private static View findViewByName(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /** The stand-in shows no progress hub, so there is nothing to dismiss. */
    public void hubDismissRightNow() {
    }
}
