package androidx.databinding;

/**
 * The app's binder mapper (what the data-binding compiler generates for the application): it joins
 * the mappers of the app's modules, and through their dependencies the library ones. DataBindingUtil
 * creates it. The modules are named by package (their mapper is that package's DataBinderMapperImpl),
 * so that one not in the build is skipped, as feature modules are.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.pelnoren.store");
    addMapper("com.ixtafen.core.ui");
    addMapper("ui.binding2");
    addMapper("com.ixtafen.core.arch");
    addMapper("com.ixtafen.bonus");
    addMapper("com.ixtafen.contactus");
    addMapper("com.ixtafen.coupons");
    addMapper("com.ixtafen.dalnevio");
    addMapper("com.ixtafen.dashboard.base");
    addMapper("com.ixtafen.games");
    addMapper("com.ixtafen.home.base");
    addMapper("com.ixtafen.moremenu.base");
    addMapper("com.ixtafen.newsfeed");
    addMapper("com.ixtafen.payment");
    addMapper("com.ixtafen.paymentsettings");
    addMapper("com.ixtafen.profile.web");
    addMapper("com.ixtafen.receipts");
    addMapper("com.ixtafen.sandbox");
    addMapper("com.ixtafen.scanner");
    addMapper("com.ixtafen.shoppinglist");
    addMapper("com.ixtafen.storefinder");
    addMapper("com.ixtafen.tellenia");
  }
}
