/*
 * Holds a list of track group entries, each pairing a media track group with per-track format
 * support and selection flags. It answers whether any selected group has a given track type.
 * Equality and hashing of both types go by contents, so sets built from equal entries compare
 * equal. Entries can be rebuilt from bundles using the FIELD_ keys.
 */
package app.core3;

import com.google.common.collect.g3_2;
import com.google.common.collect.z0_2;

import java.util.Arrays;

import source.MediaTrackGroup;
import util.PlatformUtils;

public final class TrackGroupSet implements BundleConvertible {
   public static final TrackGroupSet EMPTY = new TrackGroupSet(g3_2.d);
   public final z0_2<TrackGroupSet.TrackGroupInfo> groups;

   static {
      PlatformUtils.keyFor(0);
   }

   public TrackGroupSet(z0_2 groups) {
      this.groups = z0_2.u(groups);
   }

   /**
    * Returns true at the first group that has at least one selected track and the given type;
    * groups with no selected track are skipped, and an empty list yields false.
    */
   public final boolean containsTrackType(int trackType) {
      int index = 0;

      while(true) {
         z0_2<TrackGroupSet.TrackGroupInfo> groups = this.groups;
         if (index >= groups.size()) {
            return false;
         }

         TrackGroupSet.TrackGroupInfo info = groups.get(index);
         if (info.isSelected() && info.getTrackType() == trackType) {
            return true;
         }

         ++index;
      }
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      } else {
         // Equality needs the same class and equal group lists, and hashCode uses the same list,
         // keeping the two consistent.
         return o != null && TrackGroupSet.class == o.getClass() && this.groups.equals(((TrackGroupSet)o).groups);
      }
   }

   @Override
   public int hashCode() {
      return this.groups.hashCode();
   }

   public static final class TrackGroupInfo implements BundleConvertible {
      public static final String FIELD_ADAPTIVE;
      public static final String FIELD_FORMAT_SUPPORT;
      public static final String FIELD_GROUP;
      public static final String FIELD_SELECTED;
      public final boolean adaptive;
      public final int length;
      public final MediaTrackGroup group;
      public final int[] supportedFormats;
      public final boolean[] trackSelected;

      static {
         FIELD_GROUP = PlatformUtils.keyFor(0);
         FIELD_FORMAT_SUPPORT = PlatformUtils.keyFor(1);
         FIELD_ADAPTIVE = PlatformUtils.keyFor(3);
         FIELD_SELECTED = PlatformUtils.keyFor(4);
         new ProtoTypeAdapter();
      }

      /**
       * The group's track count, supportedFormats length and trackSelected length are compared,
       * and lengthsMatch records whether all three agree.
       */
      public TrackGroupInfo(
              final MediaTrackGroup trackGroup,
              final boolean adaptive,
              final int[] supportedFormats,
              final boolean[] trackSelected) {
         this.length = trackGroup.length;
         final int length = supportedFormats.length;
         final int length2 = this.length;
         boolean lengthsMatch = true;
         if (length2 != length || length2 != trackSelected.length) {
            lengthsMatch = false;
         }
         com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.c(lengthsMatch);
         this.group = trackGroup;
         // adaptive holds only with more than one track; a single-track group is stored as
         // non-adaptive even if true is passed.
         this.adaptive = (adaptive && length2 > 1);
         // The arrays are cloned so later writes by the caller do not change this entry.
         this.supportedFormats = supportedFormats.clone();
         this.trackSelected = trackSelected.clone();
      }

      public final int getTrackType() {
         return this.group.trackType;
      }

      /**
       * True when at least one track is selected; an empty array gives false.
       */
      public final boolean isSelected() {
         final boolean[] trackSelected = this.trackSelected;
        boolean selected = false;
        final int length = trackSelected.length;
        int i = 0;
        while (i < length) {
           if (trackSelected[i]) {
              selected = true;
              break;
           }

           ++i;
        }

         return selected;
      }

      @Override
      public boolean equals(final Object o) {
         if (this == o) {
            return true;
         } else {
            return o != null && TrackGroupSet.TrackGroupInfo.class == o.getClass()
                    && this.adaptive == ((TrackGroupInfo)o).adaptive
                    && this.group.equals(((TrackGroupInfo)o).group)
                    && Arrays.equals(this.supportedFormats, ((TrackGroupInfo)o).supportedFormats)
                    && Arrays.equals(this.trackSelected, ((TrackGroupInfo)o).trackSelected);
         }
      }

      @Override
      public int hashCode() {
         // Combines group hash, adaptive bit and both array hashes with factor 31, covering the
         // fields equals compares; group hash 1 with adaptive true gives (31 + 1) * 31 = 992
         // before the arrays are added.
         final int i = (this.group.hashCode() * 31 + (this.adaptive ? 1 : 0)) * 31;
         return ((i + Arrays.hashCode(this.supportedFormats)) * 31 + Arrays
                 .hashCode(this.trackSelected));
      }
   }
}
