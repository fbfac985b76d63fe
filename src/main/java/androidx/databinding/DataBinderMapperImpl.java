package androidx.databinding;

/**
 * The app's binder mapper (what the data-binding compiler generates for the application): it joins
 * the mappers of the app's modules, and through their dependencies the library ones. DataBindingUtil
 * creates it. The modules are named by class so that one not in the build is skipped, as feature
 * modules are.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.pelnoren.store.DataBinderMapperImpl");
    addMapper("com.ixtafen.core.ui.DataBinderMapperImpl");
    addMapper("com.ixtafen.core.arch.DataBinderMapperImpl");
    addMapper("com.ixtafen.bonus.DataBinderMapperImpl");
    addMapper("com.ixtafen.contactus.DataBinderMapperImpl");
    addMapper("com.ixtafen.coupons.DataBinderMapperImpl");
    addMapper("com.ixtafen.dalnevio.DataBinderMapperImpl");
    addMapper("com.ixtafen.dashboard.base.DataBinderMapperImpl");
    addMapper("com.ixtafen.games.DataBinderMapperImpl");
    addMapper("com.ixtafen.home.base.DataBinderMapperImpl");
    addMapper("com.ixtafen.moremenu.base.DataBinderMapperImpl");
    addMapper("com.ixtafen.newsfeed.DataBinderMapperImpl");
    addMapper("com.ixtafen.payment.DataBinderMapperImpl");
    addMapper("com.ixtafen.paymentsettings.DataBinderMapperImpl");
    addMapper("com.ixtafen.profile.web.DataBinderMapperImpl");
    addMapper("com.ixtafen.receipts.DataBinderMapperImpl");
    addMapper("com.ixtafen.sandbox.DataBinderMapperImpl");
    addMapper("com.ixtafen.scanner.DataBinderMapperImpl");
    addMapper("com.ixtafen.shoppinglist.DataBinderMapperImpl");
    addMapper("com.ixtafen.tellenia.DataBinderMapperImpl");
  }
}
