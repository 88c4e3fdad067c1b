/*
 * Binds the home screen's child section, a LinearLayoutCompat root holding four tab containers, a
 * CardView, a LinearLayout, two TabLayouts and fourteen TextViews. Callers inflate it, or pass an
 * inflated view to bind, which looks up twenty-two children by id one after another and returns an
 * instance only when every lookup succeeds. The root is exposed twice, as getRoot and as
 * layoutHomeChild, so both name the same view. A missing child ends binding at once with a
 * NullPointerException carrying that child's resource name.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import id.co.mivivik.simsalestracker.R;

public final class LayoutHomeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout layoutForTab;

  @NonNull
  public final LinearLayout layoutForTab1;

  @NonNull
  public final LinearLayout layoutForTab2;

  @NonNull
  public final LinearLayout layoutForTab3;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child,
   * so it is always the outermost view.
   */
  @NonNull
  public final LinearLayoutCompat layoutHomeChild;

  /**
   * Found under the id layout_target, not a camel-case id like most other children, so the layout
   * must keep that id or bind fails.
   */
  @NonNull
  public final CardView layoutTarget;

  @NonNull
  public final LinearLayout layoutTotalQty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutTarget;

  @NonNull
  public final TextView tvClockInToday;

  @NonNull
  public final TextView tvClockOutToday;

  @NonNull
  public final TextView tvTotalAbstain;

  @NonNull
  public final TextView tvTotalAbstainM;

  @NonNull
  public final TextView tvTotalLate;

  @NonNull
  public final TextView tvTotalLateM;

  @NonNull
  public final TextView tvTotalOff;

  @NonNull
  public final TextView tvTotalOffM;

  @NonNull
  public final TextView tvTotalPenjualanDesc;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvTotalSick;

  @NonNull
  public final TextView tvTotalSickM;

  @NonNull
  public final TextView tvTotalTarget;

  @NonNull
  public final TextView tvTotalTargetAll;

  /**
   * Private, so instances come only from bind, which passes every argument non-null. The parameter
   * order must match the single call in bind, because many adjacent parameters share a type and a
   * swap would still compile.
   */
  private LayoutHomeChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout layoutForTab, @NonNull LinearLayout layoutForTab1,
      @NonNull LinearLayout layoutForTab2, @NonNull LinearLayout layoutForTab3,
      @NonNull LinearLayoutCompat layoutHomeChild, @NonNull CardView layoutTarget,
      @NonNull LinearLayout layoutTotalQty, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayoutTarget, @NonNull TextView tvClockInToday,
      @NonNull TextView tvClockOutToday, @NonNull TextView tvTotalAbstain,
      @NonNull TextView tvTotalAbstainM, @NonNull TextView tvTotalLate,
      @NonNull TextView tvTotalLateM, @NonNull TextView tvTotalOff, @NonNull TextView tvTotalOffM,
      @NonNull TextView tvTotalPenjualanDesc, @NonNull TextView tvTotalQty,
      @NonNull TextView tvTotalSick, @NonNull TextView tvTotalSickM,
      @NonNull TextView tvTotalTarget, @NonNull TextView tvTotalTargetAll) {
    this.rootView = rootView;
    this.layoutForTab = layoutForTab;
    this.layoutForTab1 = layoutForTab1;
    this.layoutForTab2 = layoutForTab2;
    this.layoutForTab3 = layoutForTab3;
    this.layoutHomeChild = layoutHomeChild;
    this.layoutTarget = layoutTarget;
    this.layoutTotalQty = layoutTotalQty;
    this.tabLayout = tabLayout;
    this.tabLayoutTarget = tabLayoutTarget;
    this.tvClockInToday = tvClockInToday;
    this.tvClockOutToday = tvClockOutToday;
    this.tvTotalAbstain = tvTotalAbstain;
    this.tvTotalAbstainM = tvTotalAbstainM;
    this.tvTotalLate = tvTotalLate;
    this.tvTotalLateM = tvTotalLateM;
    this.tvTotalOff = tvTotalOff;
    this.tvTotalOffM = tvTotalOffM;
    this.tvTotalPenjualanDesc = tvTotalPenjualanDesc;
    this.tvTotalQty = tvTotalQty;
    this.tvTotalSick = tvTotalSick;
    this.tvTotalSickM = tvTotalSickM;
    this.tvTotalTarget = tvTotalTarget;
    this.tvTotalTargetAll = tvTotalTargetAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view as layoutHomeChild; adding either one to a parent adds the whole
    // section.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the caller must attach the view itself.
   */
  @NonNull
  public static LayoutHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater then returns the
    // layout's own root, which bind needs, and addView below does the attaching. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_home_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-two findChildViewById lookups in declaration order, overwriting id before each one
   * so the failing id is known after a break. The first null stops the rest, so later views are
   * not checked.
   */
  @NonNull
  public static LayoutHomeChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layoutForTab;
      LinearLayout layoutForTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTab == null) {
        break missingId;
      }

      id = R.id.layoutForTab1;
      LinearLayout layoutForTab1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTab1 == null) {
        break missingId;
      }

      id = R.id.layoutForTab2;
      LinearLayout layoutForTab2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTab2 == null) {
        break missingId;
      }

      id = R.id.layoutForTab3;
      LinearLayout layoutForTab3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTab3 == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayoutCompat passes the
      // four tab-container checks and then throws a ClassCastException, while a missing
      // layoutForTab is still reported first.
      LinearLayoutCompat layoutHomeChild = (LinearLayoutCompat) rootView;

      id = R.id.layout_target;
      CardView layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      id = R.id.layoutTotalQty;
      LinearLayout layoutTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalQty == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutTarget;
      TabLayout tabLayoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTarget == null) {
        break missingId;
      }

      id = R.id.tvClockInToday;
      TextView tvClockInToday = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInToday == null) {
        break missingId;
      }

      id = R.id.tvClockOutToday;
      TextView tvClockOutToday = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutToday == null) {
        break missingId;
      }

      id = R.id.tvTotalAbstain;
      TextView tvTotalAbstain = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAbstain == null) {
        break missingId;
      }

      id = R.id.tvTotalAbstainM;
      TextView tvTotalAbstainM = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAbstainM == null) {
        break missingId;
      }

      id = R.id.tvTotalLate;
      TextView tvTotalLate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLate == null) {
        break missingId;
      }

      id = R.id.tvTotalLateM;
      TextView tvTotalLateM = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLateM == null) {
        break missingId;
      }

      id = R.id.tvTotalOff;
      TextView tvTotalOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOff == null) {
        break missingId;
      }

      id = R.id.tvTotalOffM;
      TextView tvTotalOffM = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOffM == null) {
        break missingId;
      }

      id = R.id.tvTotalPenjualanDesc;
      TextView tvTotalPenjualanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPenjualanDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvTotalSick;
      TextView tvTotalSick = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSick == null) {
        break missingId;
      }

      id = R.id.tvTotalSickM;
      TextView tvTotalSickM = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSickM == null) {
        break missingId;
      }

      id = R.id.tvTotalTarget;
      TextView tvTotalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTarget == null) {
        break missingId;
      }

      // tvTotalTargetAll is the last lookup. The constructor is reached only after it succeeds, so
      // an instance never exists half-bound.
      id = R.id.tvTotalTargetAll;
      TextView tvTotalTargetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTargetAll == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and layoutHomeChild
      // end up as one reference.
      return new LayoutHomeChildBinding((LinearLayoutCompat) rootView, layoutForTab, layoutForTab1,
          layoutForTab2, layoutForTab3, layoutHomeChild, layoutTarget, layoutTotalQty, tabLayout,
          tabLayoutTarget, tvClockInToday, tvClockOutToday, tvTotalAbstain, tvTotalAbstainM,
          tvTotalLate, tvTotalLateM, tvTotalOff, tvTotalOffM, tvTotalPenjualanDesc, tvTotalQty,
          tvTotalSick, tvTotalSickM, tvTotalTarget, tvTotalTargetAll);
    }
    // getResourceName turns the stored int back into a package:type/entry name. For example, a
    // layout lacking tvTotalSick but having every view before it yields a message ending in
    // id/tvTotalSick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
