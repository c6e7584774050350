/*
 * Wraps the device_name_item layout, a ConstraintLayout root with a single TextView child. The
 * inflate overloads create the tree and pass it to bind, which looks up that child and builds the
 * binding through the private constructor.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class DeviceNameItemBinding implements ViewBinding {
    public final TextView deviceNameText;
    private final ConstraintLayout rootView;

    private DeviceNameItemBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.deviceNameText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DeviceNameItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached so bind receives its own root; it is added to viewGroup
     * only when attachToParent is true, which then needs a non-null viewGroup.
     */
    public static DeviceNameItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.device_name_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With one required child no id variable is kept; a missing device_name_text always produces
     * the exception naming that id.
     */
    public static DeviceNameItemBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.device_name_text);
        if (textView != null) {
            return new DeviceNameItemBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.device_name_text)));
    }
}
