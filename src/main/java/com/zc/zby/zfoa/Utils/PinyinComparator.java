package com.zc.zby.zfoa.Utils;

import com.zc.zby.zfoa.model.SortModel;

import java.util.Comparator;

/** Orders people by their initial letter, A to Z, with "#" (no letter) last. */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getLetter();
        String l2 = o2.getLetter();
        if (l1.equals(l2)) {
            return 0;
        } else if (l1.equals("#")) {
            return 1;
        } else if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
