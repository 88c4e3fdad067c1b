/*
 * Wraps the target-sales screen, whose root is a CoordinatorLayout. Inflate builds
 * R.layout.activity_target_sales, and bind resolves nine required children before constructing the
 * holder: a chart card, a pie chart, a filter row, month and year spinners, two lists, a state
 * layout and the toolbar. Any missing child stops the build with a NullPointerException naming
 * that child's id. Otherwise callers reach every view through final fields.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityTargetSalesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cvChart;

  @NonNull
  public final LinearLayout filterLL;

  /**
   * monthSpinner and yearSpinner share the MaterialSpinner type, so only their distinct ids keep
   * bind from mixing them up.
   */
  @NonNull
  public final MaterialSpinner monthSpinner;

  @NonNull
  public final PieChart pieChart;

  /**
   * recyclerView and rvChartDes are both RecyclerViews, told apart only by id during bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvChartDes;

  /**
   * bind assigns whatever view carries this id to a StateLayout variable, so a view of another
   * class under that id raises ClassCastException at the assignment.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialSpinner yearSpinner;

  private ActivityTargetSalesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cvChart, @NonNull LinearLayout filterLL,
      @NonNull MaterialSpinner monthSpinner, @NonNull PieChart pieChart,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvChartDes,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialSpinner yearSpinner) {
    this.rootView = rootView;
    this.cvChart = cvChart;
    this.filterLL = filterLL;
    this.monthSpinner = monthSpinner;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.rvChartDes = rvChartDes;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the call returns this layout's root; layout params
    // still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_target_sales, parent, false);
    // Passing true with a null parent fails at addView, so callers must supply a parent to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetSalesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in field order; with pieChart and toolbar both missing, the error names pieChart
    // because the block exits at the first null.
    missingId: {
      id = R.id.cvChart;
      CardView cvChart = ViewBindings.findChildViewById(rootView, id);
      if (cvChart == null) {
        break missingId;
      }

      id = R.id.filterLL;
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      MaterialSpinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvChartDes;
      RecyclerView rvChartDes = ViewBindings.findChildViewById(rootView, id);
      if (rvChartDes == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      MaterialSpinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The cast needs the top view to be a CoordinatorLayout; it runs only after all nine lookups
      // succeed.
      return new ActivityTargetSalesBinding((CoordinatorLayout) rootView, cvChart, filterLL,
          monthSpinner, pieChart, recyclerView, rvChartDes, stateLayout, toolbar, yearSpinner);
    }
    // getResourceName maps the id to its full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
