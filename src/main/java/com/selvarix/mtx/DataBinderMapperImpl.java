/*
 * Maps this app's layout resources to their data binding classes and back. getDataBinder first
 * turns the R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * root view's tag against the one string expected for that layout before building the matching
 * BindingImpl. An unknown layout yields null, and a missing or wrong tag throws. getLayoutId and
 * convertBrIdToString do the reverse lookups from tag strings and BR ids, using two nested holder
 * tables.
 */
package com.selvarix.mtx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.databinding.ActivityAboutUsBindingImpl;
import com.selvarix.mtx.databinding.ActivityComicDetailBindingImpl;
import com.selvarix.mtx.databinding.ActivityContactBindingImpl;
import com.selvarix.mtx.databinding.ActivityMainBindingImpl;
import com.selvarix.mtx.databinding.ActivityReaderBindingImpl;
import com.selvarix.mtx.databinding.ActivitySplashAdBindingImpl;
import com.selvarix.mtx.databinding.ActivitySplashBindingImpl;
import com.selvarix.mtx.databinding.ActivityUpgradeBindingImpl;
import com.selvarix.mtx.databinding.ActivityWebviewBindingImpl;
import com.selvarix.mtx.databinding.DialogReaderChaptersBindingImpl;
import com.selvarix.mtx.databinding.FragmentClassBindingImpl;
import com.selvarix.mtx.databinding.FragmentDiyBindingImpl;
import com.selvarix.mtx.databinding.FragmentHomeAllBindingImpl;
import com.selvarix.mtx.databinding.FragmentHomepageBindingImpl;
import com.selvarix.mtx.databinding.FragmentMineBindingImpl;
import com.selvarix.mtx.databinding.ItemLatestUpdateBindingImpl;
import com.selvarix.mtx.databinding.ItemRecommendationBindingImpl;
import com.selvarix.mtx.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 18 and none is 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP
   * returns for an unregistered layout, so getDataBinder can tell a miss from a hit with a single
   * greater-than-zero test.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCOMICDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCONTACT = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYREADER = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYSPLASHAD = 7;

  private static final int LAYOUT_ACTIVITYUPGRADE = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_DIALOGREADERCHAPTERS = 10;

  private static final int LAYOUT_FRAGMENTCLASS = 11;

  private static final int LAYOUT_FRAGMENTDIY = 12;

  private static final int LAYOUT_FRAGMENTHOMEALL = 13;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 14;

  private static final int LAYOUT_FRAGMENTMINE = 15;

  private static final int LAYOUT_ITEMLATESTUPDATE = 16;

  private static final int LAYOUT_ITEMRECOMMENDATION = 17;

  private static final int LAYOUT_LAYOUTENGINETOOLBAR = 18;

  /**
   * Keyed by R.layout resource id and valued by the local id above; it is filled once in the
   * static block when the class is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each of the 18 layouts is registered once; a layout missing here, from the switch in
    // getDataBinder or from InnerLayoutIdLookup is treated as unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_detail, LAYOUT_ACTIVITYCOMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_chapters, LAYOUT_DIALOGREADERCHAPTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy, LAYOUT_FRAGMENTDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_all, LAYOUT_FRAGMENTHOMEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_latest_update, LAYOUT_ITEMLATESTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation, LAYOUT_ITEMRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
  }

  /**
   * Builds the binding object for one root view. For example, R.layout.fragment_mine gives local
   * id 15 and the switch picks LAYOUT_FRAGMENTMINE. A tag of exactly "layout/fragment_mine_0" then
   * yields a new FragmentMineBindingImpl, and any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so a layout id this mapper did not
    // register becomes 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts reach the tag check; everything else goes straight to the final
    // return of null without reading the view.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with one common message for
      // every layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through to the next. A local id from
      // 1 to 18 always matches one case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          if("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The layout id and the view's tag disagree; the message includes the received tag so
          // the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICDETAIL: {
          if("layout/activity_comic_detail_0".equals(tag)) {
            return new ActivityComicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADER: {
          if("layout/activity_reader_0".equals(tag)) {
            return new ActivityReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAD: {
          if("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADERCHAPTERS: {
          if("layout/dialog_reader_chapters_0".equals(tag)) {
            return new DialogReaderChaptersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reader_chapters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIY: {
          if("layout/fragment_diy_0".equals(tag)) {
            return new FragmentDiyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEALL: {
          if("layout/fragment_home_all_0".equals(tag)) {
            return new FragmentHomeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLATESTUPDATE: {
          if("layout/item_latest_update_0".equals(tag)) {
            return new ItemLatestUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_latest_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDATION: {
          if("layout/item_recommendation_0".equals(tag)) {
            return new ItemRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENGINETOOLBAR: {
          if("layout/layout_engine_toolbar_0".equals(tag)) {
            return new LayoutEngineToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding class for the layout id.
    return null;
  }

  /**
   * Array variant of getDataBinder; it builds no binding for any layout and only validates the
   * first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before indexing, so views[0] below cannot be out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method: 0 means the layout is not registered,
    // and the tag is then not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This line is also reached for registered layouts whose first view is tagged, so the result
    // is null in every case that does not throw.
    return null;
  }

  /**
   * Inverse of the layout lookup: turns a tag string back into its R.layout id through
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to 0
    // first. For example, "layout/fragment_mine_0" gives R.layout.fragment_mine, while an
    // unregistered tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name, such as 1 into "item". Any id other than 0, 1 or 2
   * yields null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on each call, holding a new instance of the base adapters
   * mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by Java class initialization rules, its table is built only when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These ids and names mirror the constants in BR, where _all is 0, item is 1 and m is 2, so
      // the two must change together.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "m");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is the same tag string that getDataBinder tests for that layout, so the two
      // methods agree only while both lists are edited together.
      sKeys.put("layout/activity_about_us_0", com.selvarix.mtx.R.layout.activity_about_us);
      sKeys.put("layout/activity_comic_detail_0", com.selvarix.mtx.R.layout.activity_comic_detail);
      sKeys.put("layout/activity_contact_0", com.selvarix.mtx.R.layout.activity_contact);
      sKeys.put("layout/activity_main_0", com.selvarix.mtx.R.layout.activity_main);
      sKeys.put("layout/activity_reader_0", com.selvarix.mtx.R.layout.activity_reader);
      sKeys.put("layout/activity_splash_0", com.selvarix.mtx.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_ad_0", com.selvarix.mtx.R.layout.activity_splash_ad);
      sKeys.put("layout/activity_upgrade_0", com.selvarix.mtx.R.layout.activity_upgrade);
      sKeys.put("layout/activity_webview_0", com.selvarix.mtx.R.layout.activity_webview);
      sKeys.put("layout/dialog_reader_chapters_0", com.selvarix.mtx.R.layout.dialog_reader_chapters);
      sKeys.put("layout/fragment_class_0", com.selvarix.mtx.R.layout.fragment_class);
      sKeys.put("layout/fragment_diy_0", com.selvarix.mtx.R.layout.fragment_diy);
      sKeys.put("layout/fragment_home_all_0", com.selvarix.mtx.R.layout.fragment_home_all);
      sKeys.put("layout/fragment_homepage_0", com.selvarix.mtx.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_mine_0", com.selvarix.mtx.R.layout.fragment_mine);
      sKeys.put("layout/item_latest_update_0", com.selvarix.mtx.R.layout.item_latest_update);
      sKeys.put("layout/item_recommendation_0", com.selvarix.mtx.R.layout.item_recommendation);
      sKeys.put("layout/layout_engine_toolbar_0", com.selvarix.mtx.R.layout.layout_engine_toolbar);
    }
  }
}
