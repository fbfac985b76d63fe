/*
 * Maps layout ids to the binding classes that wrap their inflated views. The static block fills
 * two parallel SparseArrays keyed by layout id: a name used to check the root view's tag, and a
 * constructor reference. getDataBinder checks that the tag reads "layout/<name>_0" and calls the
 * matching factory. getLayoutId does the reverse lookup from such a tag. Layouts this class does
 * not know return null or 0, and the base-adapters mapper is listed as a dependency.
 */
package ui.binding2;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.binding.BubbleListBinding;
import ui.binding.DividerBinding;
import ui.binding.ItemCardBinding;
import ui.binding.TextCardBinding;
import ui.binding3.ActionTextBindingImpl;
import ui.binding3.ColorTextBindingImpl;
import ui.binding3.RadioBinding;
import ui.binding3.RadioGroupBindingImpl;
import ui.binding3.RadioItemBindingImpl;
import ui.binding3.SwitchBinding;
import ui.binding3.SwitchItemBindingImpl;
import ui.binding3.TitleItemBinding;
import ui.binding3.ToolbarBinding;

/**
 * Binds the layouts of LayoutIds, of the statement screens and of the loyalty list rows to their binding classes, each from a single root view whose tag
 * names the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constructor references are stored as factories, so one call site builds any of the binding
   * types.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  private static final SparseArray<String> NAMES = new SparseArray<>();
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

  /**
   * A layout id added twice overwrites both entries, so the later put wins.
   */
  private static void put(int layoutId, String name, Factory factory) {
    NAMES.put(layoutId, name);
    FACTORIES.put(layoutId, factory);
  }

  static {
    put(LayoutIds.actionScreen, "action_screen", ToolbarBinding::new);
    put(LayoutIds.actionText, "action_text", ActionTextBindingImpl::new);
    put(LayoutIds.colorText, "color_text", ColorTextBindingImpl::new);
    put(LayoutIds.listLayout, "list_layout", TitleItemBinding::new);
    put(LayoutIds.radioLayout, "radio_layout", RadioBinding::new);
    put(LayoutIds.switchLayout, "switch_layout", SwitchBinding::new);
    put(LayoutIds.radioItem, "radio_item", RadioItemBindingImpl::new);
    put(LayoutIds.radioGroup, "radio_group", RadioGroupBindingImpl::new);
    put(LayoutIds.switchItem, "switch_item", SwitchItemBindingImpl::new);
    put(app.statements.LayoutIds.fragment_bonus_details, "fragment_bonus_details", BubbleListBinding::new);
    put(app.statements.LayoutIds.textPair, "text_pair", TextCardBinding::new);
    put(app.statements.LayoutIds.divider, "divider", DividerBinding::new);
    put(app.statements.LayoutIds.detailCard, "detail_card", ItemCardBinding::new);
    put(app.navigation3.LayoutIds.price_item, "price_item", app.bindings.PriceItemBindingImpl::new);
    put(app.navigation3.LayoutIds.textOnly, "text_only", app.bindings.TextOnlyLayoutBinding::new);
    put(app.navigation3.LayoutIds.item, "item_title", app.bindings.TitleBinding::new);
    put(app.navigation3.LayoutIds.TITLE_2, "title_2", app.bindings.TitleBindingImpl::new);
    // member earnings: the tabbed overview, its two pages, their rows
    put(app.navigation3.LayoutIds.ralmeFenOverview, "toolbar_tab", app.bindings.ToolbarTabBindingImpl::new);
    put(app.navigation3.LayoutIds.toolbarTab, "member_equity", app.bindings.RecyclerBindingImpl::new);
    put(app.navigation3.LayoutIds.fragmentMemberPatronage, "member_patronage", app.bindings.ItemListBindingImpl::new);
    put(app.navigation3.LayoutIds.MONEY_ITEM, "money_item", app.bindings.MoneyItemBindingImpl::new);
    put(app.navigation3.LayoutIds.PRICE_DETAIL, "price_detail", app.bindings.PriceDetailBindingImpl::new);
    put(app.navigation3.LayoutIds.action_item, "action_item", app.bindings.SummaryBindingImpl::new);
    put(app.navigation3.LayoutIds.amount, "amount_progress", app.bindings.AmountProgressBinding::new);
    put(app.navigation3.LayoutIds.stats, "stats", app.bindings.StatsBindingImpl::new);
    put(app.navigation3.LayoutIds.aboutMemberPatronage, "toolbar_layout", app.bindings.ToolbarLayoutBindingImpl::new);
    put(app.navigation3.LayoutIds.aboutMemberLegend, "about_member_legend", app.bindings.ToolbarBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives null, not an error, so the library can try the mappers from
    // collectDependencies.
    String name = NAMES.get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For example, radioItem expects the tag "layout/radio_item_0". A root whose tag names another
    // layout is rejected before a binding of the wrong type is built.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    return FACTORIES.get(layoutId).create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not handled here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // For example, "layout/divider_0" passes this check; a tag missing either the prefix or the
    // "_0" suffix gives 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Removes the 7-character prefix and the 2-character suffix, so "layout/divider_0" gives
    // "divider".
    String name = tag.substring("layout/".length(), tag.length() - 2);
    // The search is linear over the registered layouts. If two layouts shared a name, the one with
    // the lower id would be found first, because SparseArray keeps its keys sorted.
    for (int i = 0; i < NAMES.size(); i++) {
      if (NAMES.valueAt(i).equals(name)) {
        return NAMES.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper provides no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // The library's own base-adapters mapper handles the layouts this one returns null for.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
