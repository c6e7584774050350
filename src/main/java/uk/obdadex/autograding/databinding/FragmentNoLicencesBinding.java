/*
 * Binds the views of the no-licences layout, whose top view is a DrawerLayout, giving calling code
 * its header and description texts, an image, a toolbar card, a user menu button and a navigation
 * view. inflate builds the tree from R.layout.fragment_no_licences and passes it to bind. bind
 * checks seven child ids in turn and throws, naming the first one that is absent. The drawer field
 * and getRoot return the same DrawerLayout object.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import uk.obdadex.autograding.R;

public final class FragmentNoLicencesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because the layout's top view is the drawer itself. It is
   * exposed both here and through getRoot.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView noLicensesDescription;

  @NonNull
  public final TextView noLicensesHeader;

  @NonNull
  public final TextView phonesAndMailText;

  @NonNull
  public final ImageView somethingWentWrongImageView;

  @NonNull
  public final CardView topToolbarCard;

  @NonNull
  public final ImageButton userMenuButton;

  @NonNull
  public final NavigationView userMenuNavigationView;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private FragmentNoLicencesBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull TextView noLicensesDescription, @NonNull TextView noLicensesHeader,
      @NonNull TextView phonesAndMailText, @NonNull ImageView somethingWentWrongImageView,
      @NonNull CardView topToolbarCard, @NonNull ImageButton userMenuButton,
      @NonNull NavigationView userMenuNavigationView) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.noLicensesDescription = noLicensesDescription;
    this.noLicensesHeader = noLicensesHeader;
    this.phonesAndMailText = phonesAndMailText;
    this.somethingWentWrongImageView = somethingWentWrongImageView;
    this.topToolbarCard = topToolbarCard;
    this.userMenuButton = userMenuButton;
    this.userMenuNavigationView = userMenuNavigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoLicencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoLicencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then attached by hand below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_no_licences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoLicencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a top view that is not a DrawerLayout fails at once
      // with ClassCastException. findChildViewById searches only below the root, so the root's own
      // view is taken directly from rootView.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // Each id is stored before its lookup. For example, if top_toolbar_card is absent, the four
      // earlier lookups pass, id stays at R.id.top_toolbar_card, and the message ends in
      // id/top_toolbar_card.
      id = R.id.no_licenses_description;
      TextView noLicensesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noLicensesDescription == null) {
        break missingId;
      }

      id = R.id.no_licenses_header;
      TextView noLicensesHeader = ViewBindings.findChildViewById(rootView, id);
      if (noLicensesHeader == null) {
        break missingId;
      }

      id = R.id.phones_and_mail_text;
      TextView phonesAndMailText = ViewBindings.findChildViewById(rootView, id);
      if (phonesAndMailText == null) {
        break missingId;
      }

      id = R.id.something_went_wrong_image_view;
      ImageView somethingWentWrongImageView = ViewBindings.findChildViewById(rootView, id);
      if (somethingWentWrongImageView == null) {
        break missingId;
      }

      id = R.id.top_toolbar_card;
      CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarCard == null) {
        break missingId;
      }

      id = R.id.user_menu_button;
      ImageButton userMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (userMenuButton == null) {
        break missingId;
      }

      id = R.id.user_menu_navigation_view;
      // The navigation view is looked up among the root's descendants like any other child, so it
      // must carry its id in the layout.
      NavigationView userMenuNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (userMenuNavigationView == null) {
        break missingId;
      }

      // This cast repeats the one at the top of the block on the same object, so it cannot fail
      // here.
      return new FragmentNoLicencesBinding((DrawerLayout) rootView, drawer, noLicensesDescription,
          noLicensesHeader, phonesAndMailText, somethingWentWrongImageView, topToolbarCard,
          userMenuButton, userMenuNavigationView);
    }
    // This line is reached only through a break. getResourceName turns the stored int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
