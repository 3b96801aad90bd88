/*
 * Gives each item an alphabet group from the first letter of the pinyin of its name, then sorts
 * the list with AlphabetComparator. The bank variant also puts any item whose top is 0 into the
 * "@" group, ahead of every letter.
 */
package com.dalretec.android.widgets.sidebar;

import android.text.TextUtils;

import com.quavavan.client.bean.BankBean;

import java.util.Collections;
import java.util.List;

/**
 * 对[T extends SidebarItem]列表进行时行按字母顺序排列
 */
public class SidebarUtils {

    public static <T extends SidebarItem> void sortByAlphabet(List<T> items) {
        PinyinHelper helper = PinyinHelper.getInstance();
        String pinyin;
        String alphabet;
        AlphabetComparator<T> comparator = new AlphabetComparator<>();
        for (T item : items) {
            pinyin = helper.getPinyin(item.getName());
            // Pinyin of length 0 or 1 goes to "#"; otherwise the first character, upper-cased,
            // becomes the group only if it is A to Z, so "abc" gives "A" and "1abc" gives "#".
            if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 1) {
                alphabet = pinyin.substring(0, 1).toUpperCase();

                if (alphabet.matches("[A-Z]")) {
                    item.setAlphabet(alphabet.toUpperCase());  // 正则表达式判断首字母是否是英文字母
                } else {
                    item.setAlphabet("#");
                }
            } else {
                item.setAlphabet("#");
            }
        }

        // Collections.sort is stable, so items inside one group keep their input order.
        Collections.sort(items, comparator);
    }

    public static void sortBankList(List<BankBean> items) {
        PinyinHelper helper = PinyinHelper.getInstance();
        String pinyin;
        String alphabet;
        AlphabetComparator<BankBean> comparator = new AlphabetComparator<>();
        for (BankBean item : items) {
            pinyin = helper.getPinyin(item.getName());
            // Checked before the pinyin test, so these items go to "@" whatever their name is.
            if (item.top == 0) {
                item.setAlphabet("@");
                continue;
            }
            if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 1) {
                alphabet = pinyin.substring(0, 1).toUpperCase();

                if (alphabet.matches("[A-Z]")) {
                    item.setAlphabet(alphabet.toUpperCase());  // 正则表达式判断首字母是否是英文字母
                } else {
                    item.setAlphabet("#");
                }
            } else {
                item.setAlphabet("#");
            }
        }
        Collections.sort(items, comparator);
    }
}
