/*
 * Binds the views of the fragment_history_device_list layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Instances come only from bind, which both
 * inflate overloads call after inflating the layout. bind looks up each required child by id in a
 * fixed order and throws on the first one that is absent, so a binding that gets built never holds
 * a null view. The root must be a DrawerLayout: it is kept as rootView for getRoot and also
 * exposed as drawer.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import uk.obdadex.autograding.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is
 * assigned once in the constructor and never changed after that.
 */
public final class FragmentHistoryDeviceListBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as drawer, because
   * bind passes the one root view into both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * All public fields are final and marked NonNull, and that marking holds because bind refuses to
   * construct the binding when any lookup returns null.
   */
  @NonNull
  public final View blockFilterElementsView;

  @NonNull
  public final ImageButton cancelSelectionImageButton;

  @NonNull
  public final Button changeFiltersButton;

  @NonNull
  public final ImageButton clearFiltersImageButton;

  @NonNull
  public final ProgressBar deviceListProgressBar;

  @NonNull
  public final RecyclerView deviceListRecyclerView;

  /**
   * Not found by id: bind casts the root view itself to DrawerLayout, so this field refers to the
   * same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageButton enableSelectionImageButton;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final HorizontalScrollView filterScrollView;

  @NonNull
  public final LinearLayout gradeButtonsLinearLayout;

  @NonNull
  public final Button gradeFirstDeviceButton;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView noGradedDevicesDescriptionTextView;

  @NonNull
  public final ImageView noGradedDevicesImageView;

  @NonNull
  public final TextView noGradedDevicesTextView;

  @NonNull
  public final TextView nothingFoundDescriptionTextView;

  @NonNull
  public final ImageView nothingFoundImageView;

  @NonNull
  public final TextView nothingFoundTextView;

  @NonNull
  public final ImageButton openFilterFragmentImageButton;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageButton selectAllImageButton;

  @NonNull
  public final RecyclerView selectedFiltersRecyclerView;

  @NonNull
  public final TextView selectedTextView;

  @NonNull
  public final CardView selectionToolbarCard;

  @NonNull
  public final ExtendedFloatingActionButton shareExcelFab;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardView toolbarCard;

  @NonNull
  public final ImageButton userMenuButton;

  @NonNull
  public final NavigationView userMenuNavigationView;

  /**
   * Private so that only bind can build an instance, and bind calls it only after every lookup has
   * succeeded; no argument is null when it runs.
   */
  private FragmentHistoryDeviceListBinding(@NonNull DrawerLayout rootView,
      @NonNull View blockFilterElementsView, @NonNull ImageButton cancelSelectionImageButton,
      @NonNull Button changeFiltersButton, @NonNull ImageButton clearFiltersImageButton,
      @NonNull ProgressBar deviceListProgressBar, @NonNull RecyclerView deviceListRecyclerView,
      @NonNull DrawerLayout drawer, @NonNull ImageButton enableSelectionImageButton,
      @NonNull LinearLayout filterLinearLayout, @NonNull HorizontalScrollView filterScrollView,
      @NonNull LinearLayout gradeButtonsLinearLayout, @NonNull Button gradeFirstDeviceButton,
      @NonNull Guideline leftGuideline, @NonNull TextView noGradedDevicesDescriptionTextView,
      @NonNull ImageView noGradedDevicesImageView, @NonNull TextView noGradedDevicesTextView,
      @NonNull TextView nothingFoundDescriptionTextView, @NonNull ImageView nothingFoundImageView,
      @NonNull TextView nothingFoundTextView, @NonNull ImageButton openFilterFragmentImageButton,
      @NonNull Guideline rightGuideline, @NonNull ImageButton selectAllImageButton,
      @NonNull RecyclerView selectedFiltersRecyclerView, @NonNull TextView selectedTextView,
      @NonNull CardView selectionToolbarCard,
      @NonNull ExtendedFloatingActionButton shareExcelFab,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CardView toolbarCard,
      @NonNull ImageButton userMenuButton, @NonNull NavigationView userMenuNavigationView) {
    this.rootView = rootView;
    this.blockFilterElementsView = blockFilterElementsView;
    this.cancelSelectionImageButton = cancelSelectionImageButton;
    this.changeFiltersButton = changeFiltersButton;
    this.clearFiltersImageButton = clearFiltersImageButton;
    this.deviceListProgressBar = deviceListProgressBar;
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.drawer = drawer;
    this.enableSelectionImageButton = enableSelectionImageButton;
    this.filterLinearLayout = filterLinearLayout;
    this.filterScrollView = filterScrollView;
    this.gradeButtonsLinearLayout = gradeButtonsLinearLayout;
    this.gradeFirstDeviceButton = gradeFirstDeviceButton;
    this.leftGuideline = leftGuideline;
    this.noGradedDevicesDescriptionTextView = noGradedDevicesDescriptionTextView;
    this.noGradedDevicesImageView = noGradedDevicesImageView;
    this.noGradedDevicesTextView = noGradedDevicesTextView;
    this.nothingFoundDescriptionTextView = nothingFoundDescriptionTextView;
    this.nothingFoundImageView = nothingFoundImageView;
    this.nothingFoundTextView = nothingFoundTextView;
    this.openFilterFragmentImageButton = openFilterFragmentImageButton;
    this.rightGuideline = rightGuideline;
    this.selectAllImageButton = selectAllImageButton;
    this.selectedFiltersRecyclerView = selectedFiltersRecyclerView;
    this.selectedTextView = selectedTextView;
    this.selectionToolbarCard = selectionToolbarCard;
    this.shareExcelFab = shareExcelFab;
    this.swipeRefresh = swipeRefresh;
    this.toolbarCard = toolbarCard;
    this.userMenuButton = userMenuButton;
    this.userMenuNavigationView = userMenuNavigationView;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentHistoryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentHistoryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // the view bind needs. A given parent still supplies layout parameters for that root, and any
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_history_device_list, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; doing it here rather than in the inflater keeps
      // root, not parent, as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids, not only one that inflate produced. The root
   * must be a DrawerLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentHistoryDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives one shared error path: any break skips the return below and falls
    // through with id still holding the id that failed. Lookups run in field order, so when
    // several views are missing, only the first in that order is named.
    missingId: {
      id = R.id.block_filter_elements_view;
      // findChildViewById searches the children of rootView, not rootView itself, so a root that
      // carries one of these ids does not satisfy the lookup. The generic result is cast at the
      // assignment, so a view of the wrong class throws ClassCastException here.
      View blockFilterElementsView = ViewBindings.findChildViewById(rootView, id);
      if (blockFilterElementsView == null) {
        break missingId;
      }

      id = R.id.cancel_selection_image_button;
      ImageButton cancelSelectionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionImageButton == null) {
        break missingId;
      }

      id = R.id.change_filters_button;
      Button changeFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (changeFiltersButton == null) {
        break missingId;
      }

      id = R.id.clear_filters_image_button;
      ImageButton clearFiltersImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersImageButton == null) {
        break missingId;
      }

      id = R.id.device_list_progress_bar;
      ProgressBar deviceListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceListProgressBar == null) {
        break missingId;
      }

      id = R.id.device_list_recycler_view;
      RecyclerView deviceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRecyclerView == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and no null check. A root of another
      // type fails here with ClassCastException, but only after the six earlier lookups have
      // succeeded.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.enable_selection_image_button;
      ImageButton enableSelectionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (enableSelectionImageButton == null) {
        break missingId;
      }

      id = R.id.filter_linear_layout;
      LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLinearLayout == null) {
        break missingId;
      }

      id = R.id.filter_scroll_view;
      HorizontalScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.grade_buttons_linear_layout;
      LinearLayout gradeButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.grade_first_device_button;
      Button gradeFirstDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFirstDeviceButton == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.no_graded_devices_description_text_view;
      TextView noGradedDevicesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noGradedDevicesDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.no_graded_devices_image_view;
      ImageView noGradedDevicesImageView = ViewBindings.findChildViewById(rootView, id);
      if (noGradedDevicesImageView == null) {
        break missingId;
      }

      id = R.id.no_graded_devices_text_view;
      TextView noGradedDevicesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noGradedDevicesTextView == null) {
        break missingId;
      }

      id = R.id.nothing_found_description_text_view;
      TextView nothingFoundDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.nothing_found_image_view;
      ImageView nothingFoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundImageView == null) {
        break missingId;
      }

      id = R.id.nothing_found_text_view;
      TextView nothingFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundTextView == null) {
        break missingId;
      }

      id = R.id.open_filter_fragment_image_button;
      ImageButton openFilterFragmentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (openFilterFragmentImageButton == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.select_all_image_button;
      ImageButton selectAllImageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllImageButton == null) {
        break missingId;
      }

      id = R.id.selected_filters_recycler_view;
      RecyclerView selectedFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.selected_text_view;
      TextView selectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedTextView == null) {
        break missingId;
      }

      id = R.id.selection_toolbar_card;
      CardView selectionToolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbarCard == null) {
        break missingId;
      }

      id = R.id.share_excel_fab;
      ExtendedFloatingActionButton shareExcelFab = ViewBindings.findChildViewById(rootView, id);
      if (shareExcelFab == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_card;
      CardView toolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCard == null) {
        break missingId;
      }

      id = R.id.user_menu_button;
      ImageButton userMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (userMenuButton == null) {
        break missingId;
      }

      id = R.id.user_menu_navigation_view;
      NavigationView userMenuNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (userMenuNavigationView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; rootView and drawer receive the same object.
      return new FragmentHistoryDeviceListBinding((DrawerLayout) rootView, blockFilterElementsView,
          cancelSelectionImageButton, changeFiltersButton, clearFiltersImageButton,
          deviceListProgressBar, deviceListRecyclerView, drawer, enableSelectionImageButton,
          filterLinearLayout, filterScrollView, gradeButtonsLinearLayout, gradeFirstDeviceButton,
          leftGuideline, noGradedDevicesDescriptionTextView, noGradedDevicesImageView,
          noGradedDevicesTextView, nothingFoundDescriptionTextView, nothingFoundImageView,
          nothingFoundTextView, openFilterFragmentImageButton, rightGuideline, selectAllImageButton,
          selectedFiltersRecyclerView, selectedTextView, selectionToolbarCard, shareExcelFab,
          swipeRefresh, toolbarCard, userMenuButton, userMenuNavigationView);
    }
    // getResourceName turns the numeric id into its full name, in the form package:type/entry, so
    // the message names the view that was absent. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads see a missing view as this
    // NullPointerException rather than as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
