/*
 * Binds the scan_qr_layout screen to typed final fields: a ConstraintLayout root with a back
 * button, a barcode scanner view from the journeyapps library, two cards and a description text.
 * inflate produces the tree and passes it to bind, which may also be called directly. bind throws
 * on the first child it cannot find, so a returned instance has every field set.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import uk.obdadex.autograding.R;

public final class ScanQrLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Held as the CompoundBarcodeView type, so the layout element with id barcode_view must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CompoundBarcodeView barcodeView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView qrDescription;

  @NonNull
  public final CardView toolbarCard;

  private ScanQrLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull CompoundBarcodeView barcodeView, @NonNull CardView cardView,
      @NonNull TextView qrDescription, @NonNull CardView toolbarCard) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barcodeView = barcodeView;
    this.cardView = cardView;
    this.qrDescription = qrDescription;
    this.toolbarCard = toolbarCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of LayoutInflater.inflate so that it returns this layout's root, not
    // the parent. addView below attaches on request and throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.scan_qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      CompoundBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // If back_button and barcode_view exist but cardView does not, id holds R.id.cardView and
      // the exception names that entry.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.qr_description;
      TextView qrDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_card;
      CardView toolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCard == null) {
        break missingId;
      }

      return new ScanQrLayoutBinding((ConstraintLayout) rootView, backButton, barcodeView, cardView,
          qrDescription, toolbarCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
