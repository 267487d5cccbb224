/*
 * Data-binding mapper for a module that registers no layouts and no variables of its own. The
 * layout and name tables are empty, so binding requests return null and tag lookups return 0.
 * collectDependencies supplies the base adapters mapper as this module's one dependency.
 */
package se.pelmevan.signatureview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Empty, so get returns its default 0 for every layout id and the tag check below never fires.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }
      }
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty view array yields null without consulting the lookup.
      if (views != null && views.length != 0) {
         int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
         if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
               throw new RuntimeException("view must have a tag");
            }
         }
         return null;
      } else {
         return null;
      }
   }

   @Override
   public String convertBrIdToString(int localId) {
      // This module declares no variables of its own: only BR._all, id 0.
      return localId == 0 ? "_all" : null;
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag and any tag missing from the empty name table both give 0.
      if (tag == null) return 0;
      else {
         Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
         return tmpVal == null ? 0 : tmpVal;
      }
   }

   private static class LayoutIdLookup {
      static final HashMap<String, Integer> idsByName = new HashMap(0);
   }
}
