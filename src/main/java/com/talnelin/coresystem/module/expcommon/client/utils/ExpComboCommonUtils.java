/*
 * Fills SWT Combo controls from OptionObjectPair lists and reads selections back. Each item's key
 * is stored as widget data under the item's display text. The plain fills store the key string
 * itself, while the pinyin fill stores a HashMap with KEY and PINYIN entries, so selectCombo and
 * getKeyByValue try a String cast first and fall back to the map's KEY entry. The default fills
 * select the item whose key comes earliest in a fixed priority list. The variant taking
 * TimeEffectiveItem entries also rebuilds the shared static timeEffectMap. Because data is keyed
 * by display text, items with equal text share one data entry and the later item wins.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete.AreaAutoCompleteField;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.AreaCombo;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.fieldassist.ComboContentAdapter;
import org.eclipse.swt.widgets.Combo;

/**
 * Combo common utils.
 * 
 */
public class ExpComboCommonUtils {

    /**
     * 选中combo中指定项.
     * 
     * @param cmb combo控件
     * @param value 选择项的值
     */
    public static void selectCombo(Combo cmb, String value) {

        // A null value returns at once and leaves the current selection unchanged.
        if (value == null) {

            return;

        }

        // Items are scanned in display order and the first whose stored key equals value is
        // selected; if none matches, the selection stays as it was.
        int itemCnt = cmb.getItemCount();
        String key = null;
        String itemValue = null;

        for (int i = 0; i < itemCnt; i++) {

            key = cmb.getItem(i);

            try {

                // Data from fillCombo is the key string; data from fillComboWithPinYin is a
                // HashMap, whose String cast throws ClassCastException and is handled below.
                itemValue = (String) cmb.getData(key);

            } catch (Exception e) {

                // For pinyin items the key sits in the map's KEY entry.
                HashMap m = (HashMap) cmb.getData(key);
                itemValue = (String) m.get("KEY");

            }

            if (value.equals(itemValue)) {

                cmb.select(i);
                return;
            }

        }
    }

    /**
     * 根据value返回key.
     * 
     * @param cmb combo控件
     * @param value 选择项的显示值
     * 
     * @return　键值
     */
    public static String getKeyByValue(Combo cmb, String value) {

        // The data is looked up by display text, not by index, so text that matches no item gives
        // null from getData and the method returns null.
        String key = "";
        try {
            // This succeeds for items filled by fillCombo; for pinyin items the cast fails and the
            // map's KEY entry is used instead.
            key = (String) cmb.getData(value);
        } catch (Exception e) {
            HashMap m = (HashMap) cmb.getData(value);
            key = (String) m.get("KEY");
        }
        return key;

    }

    /**
     * combo里边填充值.
     * 
     * @param cmb combo控件
     * @param lst 基本信息列表
     */
    public static void fillCombo(Combo cmb, List<OptionObjectPair> lst) {

        // A null list returns before clearing, so the combo keeps its old items; an empty list
        // clears it.
        if (lst == null) {

            return;
        }
        cmb.clearSelection();
        cmb.removeAll();
        int i = 0;
        for (OptionObjectPair item : lst) {

            // Both parts are trimmed, and null becomes empty, so the stored text and key carry no
            // surrounding whitespace.
            String value = StringUtils.stripToEmpty(item.getValue());
            String key = StringUtils.stripToEmpty(item.getKey());

            // Items go in at indices 0, 1, 2 and so on, so combo index i matches list position i,
            // which fillComboForTruckLoad relies on.
            cmb.add(value, i++);
            // The key is stored as data named by the display text, so two pairs with the same text
            // leave only the later key.
            cmb.setData(value, key);
        }
    }

    /**
     * combo里边填充值.
     * 
     * @param cmb combo控件
     * @param lst 基本信息列表
     * @param selectFirst 是否选中首条数据
     */
    public static void fillCombo(Combo cmb, List<OptionObjectPair> lst, boolean selectFirst) {

        fillCombo(cmb, lst);

        if (selectFirst) {

            // SWT ignores select with an out-of-range index, so an empty list leaves nothing
            // selected.
            cmb.select(0);

        }

    }

    /**
     * combo里边填充值专门用于车运类型，默认选中T004也就是短驳值为DuanBo,否则的话选中第一项.
     * 
     * @param cmb combo控件
     * @param lst 基本信息列表
     */
    public static void fillComboForTruckLoad(Combo cmb, List<OptionObjectPair> lst) {

        // A null list returns before fillCombo runs, so the combo keeps its previous contents.
        if (lst == null) {

            return;
        }

        fillCombo(cmb, lst);

        int index = 0;

        // index counts list positions, which equal combo indices because fillCombo adds every pair
        // in order.
        for (OptionObjectPair item : lst) {

            // The first item whose trimmed key is T004 is selected; if there is none, the first
            // item is selected. For example, keys [T006, T004] select index 1.
            if (StringUtils.stripToEmpty(item.getKey()).equals("T004")) {

                cmb.select(index);
                return;
            }
            index++;
        }

        cmb.select(0);

    }

    /**
     * combo里边填充缺省值，即：(时效代码属性)整车(T006) Or 零担(T004) Or 传真(C005) Or 文件(C004) Or 小包(C003)
     * or 大件(C002) 同车运类型.
     * 
     * @param cmb combo控件
     * @param lstPair 基本信息列表
     */
    public static void fillComboDefault(Combo cmb, List<OptionObjectPair> lstPair) {

        // A null list returns before clearing, so the combo keeps its previous items.
        if (lstPair == null) {

            return;
        }
        cmb.clearSelection();
        cmb.removeAll();
        List<OptionObjectPair> lst = new ArrayList<OptionObjectPair>();

        int i = 0;

        for (OptionObjectPair oop : lstPair) {

            String key = StringUtils.stripToEmpty(oop.getKey());
            String value = StringUtils.stripToEmpty(oop.getValue());

            // C008 is dropped unless shouldTakingPlaneEffective is true, and T009 and T010 unless
            // shouldInComePlaneEffective is true. Dropped pairs are left out of lst as well, so
            // lst positions stay equal to combo indices.
            if (!CommonConfig.getInstance().shouldTakingPlaneEffective() && key.equals("C008")) {

                continue;
            }
            if (!CommonConfig.getInstance().shouldInComePlaneEffective() 
                    && (key.equals("T009") || key.equals("T010"))) {

                continue;
            }
            lst.add(oop);
            cmb.add(value, i++);
            cmb.setData(value, key);
        }

        // 对combo进行选中.
        int selIndex = 0;
        boolean hasSelect = false;
        // Priority goes by the order in effs, not by list order: for each code in turn the list is
        // searched, and the first code found wins. For example, kept keys [T004, C005] select
        // index 1, because C005 comes before T004 in effs. With no match, selIndex stays 0.
        String[] effs = { "C005", "T006", "T004", "C004", "C003", "C002" };

        for (i = 0; i < effs.length; i++) {

            int j = 0;

            for (OptionObjectPair item : lst) {

                String key = StringUtils.stripToEmpty(item.getKey());

                if (effs[i].equals(key)) {

                    selIndex = j;
                    hasSelect = true;
                    break;
                }
                j++;
            }

            if (hasSelect) {
                break;
            }
        }

        cmb.select(selIndex);

    }

    /**
     * 时效信息Map
     * 时效代码显示内容 = 时效信息
     */
    public static HashMap<String, TimeEffectiveItem> timeEffectMap = new HashMap<String, TimeEffectiveItem>();

    /**
     * combo里边填充缺省值，即：整车(T006) Or 零担(T004) Or 传真(C005) Or 文件(C004) Or 小包(C003).
     * 
     * @param cmb combo控件
     * @param lst 基本信息列表
     * @param effList 时效基本信息
     */
    public static void fillComboDefault(Combo cmb, List<OptionObjectPair> lst,
            List<TimeEffectiveItem> effList) {

        // The combo and the shared map are cleared before the null check, so unlike fillCombo a
        // null list leaves both empty.
        cmb.clearSelection();
        cmb.removeAll();
        timeEffectMap.clear();

        if (lst == null || effList == null) {

            return;
        }

        int i = 0;
        int selIndex = 0;
        boolean hasSelect = false;
        List<OptionObjectPair> newList = new ArrayList<OptionObjectPair>();

        // Only pairs whose trimmed key equals a non-null effective code in effList are kept. Kept
        // pairs go to newList in order, so newList positions match combo indices.
        for (OptionObjectPair item : lst) {

            String value = StringUtils.stripToEmpty(item.getValue());
            String key = StringUtils.stripToEmpty(item.getKey());

            boolean isRutEffective = false;

            // 时效信息和时效代码信息Map.
            for (TimeEffectiveItem code : effList) {

                if (code.getEffectiveCode() != null
                        && code.getEffectiveCode().equals(key)) {

                    newList.add(item);
                    isRutEffective = true;
                    // The map is keyed by display text, so a later pair with the same text
                    // replaces the earlier TimeEffectiveItem.
                    timeEffectMap.put(value, code);
                    break;
                }
            }

            if (isRutEffective) {

                cmb.add(value, i++);
                cmb.setData(value, key);
            }
        }

        // 对combo进行选中.
        String[] effs = { "C005", "T006", "T004", "C004", "C003", "C002" };

        // The priority search is the same as in the other fillComboDefault but runs over newList;
        // with no match, index 0 is selected.
        for (i = 0; i < effs.length; i++) {

            int j = 0;

            for (OptionObjectPair item : newList) {

                String key = StringUtils.stripToEmpty(item.getKey());

                if (effs[i].equals(key)) {

                    selIndex = j;
                    hasSelect = true;
                    break;
                }
                j++;
            }

            if (hasSelect) {
                break;
            }
        }
        cmb.select(selIndex);
    }

    /**
     * Fill combo with pin yin.
     * 
     * @param cmb
     *            the cmb
     * @param lst
     *            the lst
     * @param selectFirst
     *            the select first
     */
    public static void fillComboWithPinYin(Combo cmb, List<OptionObjectPair> lst,
            boolean selectFirst) {

        // Autocomplete is off here: items still get pinyin maps, but no proposals are built and no
        // counters are appended.
        fillComboWithPinYin(cmb, lst, selectFirst, false);

    }

    /**
     * Fill combo with pin yin.
     * 
     * @param cmb
     *            the cmb
     * @param lst
     *            the lst
     * @param selectFirst
     *            the select first
     * @param autoComplete
     *            the auto complete
     */
    public static void fillComboWithPinYin(final Combo cmb, List<OptionObjectPair> lst,
            boolean selectFirst, boolean autoComplete) {

        // An AreaCombo without an autocomplete field gets an empty one before the null check, so
        // it has a field even when lst is null.
        if (cmb instanceof AreaCombo) {

            if (((AreaCombo) cmb).getAutoCompleteFiled() == null) {

                new AreaAutoCompleteField(cmb, new ComboContentAdapter(), null, null);

            }

        }

        if (lst == null) {

            return;
        }

        cmb.clearSelection();
        cmb.removeAll();
        int i = 0;

        String[] assist = null;
        String[] assistValue = null;

        for (OptionObjectPair item : lst) {

            String value = item.getValue();
            String key = item.getKey();
            // Unlike fillCombo, key and value are not trimmed, and a null value throws inside
            // getPinYinHeadChar.
            String pinyin = ExpCommonUtils.getPinYinHeadChar(value);
            String assistStr = pinyin.toLowerCase();

            if (autoComplete) {

                int cnt = 0;

                // 拼音首字母重复时追加序号.
                while (ArrayUtils.indexOf(assist, assistStr) >= 0) {

                    cnt++;
                    if (cnt == 1) {

                        pinyin = pinyin + String.valueOf(cnt);

                    } else {

                        pinyin = pinyin.substring(0, pinyin.length() - 1) + String.valueOf(cnt);

                    }

                    assistStr = pinyin.toLowerCase();

                }

            }

            // The data is a map, not a string, so every reader of combo data must handle both
            // forms. PINYIN is stored in upper case, including any counter, for
            // selectComboByPinYin.
            HashMap m = new HashMap();
            m.put("KEY", key);
            m.put("PINYIN", pinyin.toUpperCase());

            cmb.add(value, i++);
            cmb.setData(value, m);

            if (autoComplete) {

                // assist and assistValue grow in step, so lower-case proposal k pairs with display
                // text k.
                assistValue = (String[]) ArrayUtils.add(assistValue, value);
                assist = (String[]) ArrayUtils.add(assist, assistStr);

            }

        }

        // assist is null when autocomplete is off or lst was empty, and then no field is touched.
        if (autoComplete && assist != null) {

            // An existing AreaCombo field has its proposals replaced; any other combo gets a new
            // field on each call.
            if (cmb instanceof AreaCombo) {

                if (((AreaCombo) cmb).getAutoCompleteFiled() == null) {

                    new AreaAutoCompleteField(cmb, new ComboContentAdapter(), assist, assistValue);

                } else {

                    ((AreaCombo) cmb).getAutoCompleteFiled().setProposals(assist, assistValue);

                }

            } else {

                new AreaAutoCompleteField(cmb, new ComboContentAdapter(), assist, assistValue);

            }

        }

        if (selectFirst) {

            cmb.select(0);

        }

    }

    /**
     * Select combo by pin yin.
     * 
     * @param cmb
     *            the cmb
     * @param pinyin
     *            the pinyin
     * 
     * @return true, if successful
     */
    public static boolean selectComboByPinYin(Combo cmb, String pinyin) {

        // A null prefix returns false without changing the selection.
        if (pinyin == null) {

            return false;
        }

        int itemCnt = cmb.getItemCount();
        String key = null;
        String itemValue = null;

        for (int i = 0; i < itemCnt; i++) {

            key = cmb.getItem(i);

            // Every item must carry a pinyin map, as fillComboWithPinYin stores.
            HashMap m = (HashMap) cmb.getData(key);
            itemValue = (String) m.get("PINYIN");

            // The input is upper-cased and prefix-matched against the stored head characters, so
            // "bj" matches "BJ1". The first match in item order wins.
            if (itemValue.startsWith(pinyin.toUpperCase())) {

                cmb.select(i);
                return true;
            }

        }

        return false;

    }

    /**
     * Gets the combo value.
     * 
     * @param cmb
     *            the cmb
     * 
     * @return the combo value
     */
    public static String getComboValue(Combo cmb) {

        String str = cmb.getText();

        // Returns the key only when the text matches an item exactly; when the data is a pinyin
        // map, its KEY entry is returned.
        return getKeyByValue(cmb, str);

    }

}
