/*
 * Groups int constants into nested holder classes, one per kind of value, each with a private
 * constructor so none can be instantiated; callers read the fields statically, e.g.
 * AppResources.IdRes.idItem03. Most fields are compile-time constants that javac copies into
 * calling classes, so changing one here needs those callers recompiled; the two fields assigned in
 * static blocks are the exception. StyleableRes ties the groups together: its arrays reuse several
 * Attr values, and its small ints lie in 0–11, which fits only the largest array of 12 entries.
 */
package com.garnorio.utils;

/**
 * Final with a private constructor, so the outer class serves only as a namespace for the nested
 * holders.
 */
public final class AppResources {
    private AppResources() {
    }

    /**
     * Twelve distinct values between 2130968673 and 2130969567; several reappear in StyleableRes
     * arrays, e.g. attrItem09 ends styleableArray1 and attrItem12 sits in styleableArray3.
     */
    public static final class Attr {
        public static final int attrItem01 = 2130969027;
        public static final int attrItem02 = 2130969023;
        public static final int attrItem03 = 2130969028;
        public static final int attrItem04 = 2130969030;
        public static final int attrItem05 = 2130969031;
        public static final int attrItem06 = 2130969024;
        public static final int attrItem07 = 2130969032;
        public static final int attrItem08 = 2130969025;
        public static final int attrItem09 = 2130968673;
        public static final int attrItem10 = 2130969567;
        public static final int attrItem11 = 2130969026;
        public static final int attrItem12 = 2130969021;

        /**
         * Private so the holder cannot be instantiated; every nested class below closes the same
         * way.
         */
        private Attr() {
        }
    }

    /**
     * Five values between 2131099675 and 2131099946, declared out of numeric order; code reads
     * them by field name, so declaration order has no effect.
     */
    public static final class StringRes2 {
        public static final int stringItem1 = 2131099753;
        public static final int stringItem2 = 2131099945;
        public static final int stringItem3 = 2131099946;
        public static final int stringItem4 = 2131099675;
        public static final int stringItem5 = 2131099676;

        private StringRes2() {
        }
    }

    /**
     * Twenty-two distinct values in two gap-free runs: 2131165363–2131165369 (seven fields) and
     * 2131165683–2131165697 (fifteen fields).
     */
    public static final class IdRes {
        public static final int idItem01 = 2131165369;
        public static final int idItem02 = 2131165365;
        public static final int idItem03 = 2131165683;
        public static final int idItem04 = 2131165684;
        public static final int idItem05 = 2131165685;
        public static final int idItem06 = 2131165697;
        public static final int idItem07 = 2131165366;
        public static final int idItem08 = 2131165686;
        public static final int idItem09 = 2131165367;
        public static final int idItem10 = 2131165690;
        public static final int idItem11 = 2131165691;
        public static final int idItem12 = 2131165363;
        public static final int idItem13 = 2131165692;
        public static final int idItem14 = 2131165693;
        public static final int idItem15 = 2131165694;
        public static final int idItem16 = 2131165687;
        public static final int idItem17 = 2131165695;
        public static final int idItem18 = 2131165368;
        public static final int idItem19 = 2131165688;
        public static final int idItem20 = 2131165696;
        public static final int idItem21 = 2131165364;
        public static final int idItem22 = 2131165689;

        private IdRes() {
        }
    }

    /**
     * Thirteen values: a gap-free run 2131231110–2131231121 plus 2131231128.
     */
    public static final class LayoutRes {
        public static final int layoutItem01 = 2131231116;
        public static final int layoutItem02 = 2131231112;
        public static final int layoutItem03 = 2131231117;
        public static final int layoutItem04 = 2131231118;
        public static final int layoutItem05 = 2131231119;
        public static final int layoutItem06 = 2131231113;
        public static final int layoutItem07 = 2131231120;
        public static final int layoutItem08 = 2131231114;
        public static final int layoutItem09 = 2131231110;
        public static final int layoutItem10 = 2131231121;
        public static final int layoutItem11 = 2131231115;
        public static final int layoutItem12 = 2131231128;
        public static final int layoutItem13 = 2131231111;

        private LayoutRes() {
        }
    }

    /**
     * Sixty-eight values from 2131361812 to 2131362481, declared in name order rather than numeric
     * order; itemRes06 holds the largest and is the only one set in the static block below.
     */
    public static final class ItemRes {
        public static final int itemRes01 = 2131362411;
        public static final int itemRes02 = 2131362417;
        public static final int itemRes03 = 2131362418;
        public static final int itemRes04 = 2131362435;
        public static final int itemRes05 = 2131362436;
        /**
         * Blank final: it must be assigned exactly once in a static initializer, which the block
         * below does; because of that it is not a compile-time constant, so it cannot label a
         * switch case and is read at run time rather than copied into callers.
         */
        public static final int itemRes06;
        public static final int itemRes07 = 2131361863;
        public static final int itemRes08 = 2131361838;
        public static final int itemRes09 = 2131361867;
        public static final int itemRes10 = 2131361818;
        public static final int itemRes11 = 2131361886;
        public static final int itemRes12 = 2131361814;
        public static final int itemRes13 = 2131361819;
        public static final int itemRes14 = 2131361820;
        public static final int itemRes15 = 2131361821;
        public static final int itemRes16 = 2131361839;
        public static final int itemRes17 = 2131361900;
        public static final int itemRes18 = 2131361833;
        public static final int itemRes19 = 2131361930;
        public static final int itemRes20 = 2131361815;
        public static final int itemRes21 = 2131361834;
        public static final int itemRes22 = 2131361975;
        public static final int itemRes23 = 2131361822;
        public static final int itemRes24 = 2131361835;
        public static final int itemRes25 = 2131362100;
        public static final int itemRes26 = 2131361816;
        public static final int itemRes27 = 2131362123;
        public static final int itemRes28 = 2131362124;
        public static final int itemRes29 = 2131361853;
        public static final int itemRes30 = 2131361826;
        public static final int itemRes31 = 2131361855;
        public static final int itemRes32 = 2131361842;
        public static final int itemRes33 = 2131362134;
        public static final int itemRes34 = 2131362141;
        public static final int itemRes35 = 2131362201;
        public static final int itemRes36 = 2131362202;
        public static final int itemRes37 = 2131362286;
        public static final int itemRes38 = 2131361827;
        public static final int itemRes39 = 2131361812;
        public static final int itemRes40 = 2131362287;
        public static final int itemRes41 = 2131362288;
        public static final int itemRes42 = 2131361836;
        public static final int itemRes43 = 2131361837;
        public static final int itemRes44 = 2131361843;
        public static final int itemRes45 = 2131361828;
        public static final int itemRes46 = 2131362289;
        public static final int itemRes47 = 2131362328;
        public static final int itemRes48 = 2131361829;
        public static final int itemRes49 = 2131362329;
        public static final int itemRes50 = 2131361830;
        public static final int itemRes51 = 2131361840;
        public static final int itemRes52 = 2131361823;
        public static final int itemRes53 = 2131361831;
        public static final int itemRes54 = 2131361856;
        public static final int itemRes55 = 2131362398;
        public static final int itemRes56 = 2131361817;
        public static final int itemRes57 = 2131361824;
        public static final int itemRes58 = 2131361832;
        public static final int itemRes59 = 2131361844;
        public static final int itemRes60 = 2131361813;
        public static final int itemRes61 = 2131362399;
        public static final int itemRes62 = 2131362400;
        public static final int itemRes63 = 2131361841;
        public static final int itemRes64 = 2131362401;
        public static final int itemRes65 = 2131361825;
        public static final int itemRes66 = 2131362407;
        public static final int itemRes67 = 2131362409;
        public static final int itemRes68 = 2131362410;

        static {
            // Runs once when ItemRes is first initialized; without this assignment the class would
            // not compile, since itemRes06 would stay unassigned.
            itemRes06 = 2131362481;
        }

        private ItemRes() {
        }
    }

    public static final class MipmapRes {
        public static final int mipmapItem1 = 2131427351;

        private MipmapRes() {
        }
    }

    /**
     * Eight values; dimenItem3 follows the same static-block pattern as itemRes06.
     */
    public static final class DimenRes {
        public static final int dimenItem1 = 2131558596;
        public static final int dimenItem2 = 2131558583;
        /**
         * Assigned in the static block at the end of the class, so unlike its neighbours it is a
         * run-time value, not an inlined constant.
         */
        public static final int dimenItem3;
        public static final int dimenItem4 = 2131558590;
        public static final int dimenItem5 = 2131558591;
        public static final int dimenItem6 = 2131558439;
        public static final int dimenItem7 = 2131558595;
        public static final int dimenItem8 = 2131558582;

        static {
            dimenItem3 = 2131558615;
        }

        private DimenRes() {
        }
    }

    public static final class StyleRes {
        public static final int styleItem1 = 2131886108;
        public static final int styleItem2 = 2131886345;

        private StyleRes() {
        }
    }

    /**
     * Seven values in two groups: 2131952019–2131952027 with gaps, and 2131952262–2131952263.
     */
    public static final class MenuRes {
        public static final int menuItem1 = 2131952263;
        public static final int menuItem2 = 2131952022;
        public static final int menuItem3 = 2131952025;
        public static final int menuItem4 = 2131952027;
        public static final int menuItem5 = 2131952019;
        public static final int menuItem6 = 2131952262;
        public static final int menuItem7 = 2131952020;

        private MenuRes() {
        }
    }

    /**
     * Pairs small int constants with the int arrays at the end of the class; the arrays hold
     * values also found in Attr plus values that no named field here holds.
     */
    public static final class StyleableRes {
        /**
         * Values run from 0 to 11 and repeat freely, e.g. styleableItem03, 04, 05, 15 and 20 are
         * all 1, so equal numbers do not imply the same meaning; used as a position, a value is
         * only valid for arrays long enough, and 11 (styleableItem28) fits styleableArray4 alone.
         */
        public static final int styleableItem01 = 2;
        public static final int styleableItem02 = 0;

        public static final int styleableItem03 = 1;
        public static final int styleableItem04 = 1;
        public static final int styleableItem05 = 1;
        public static final int styleableItem06 = 2;
        public static final int styleableItem07 = 3;
        public static final int styleableItem08 = 4;
        public static final int styleableItem09 = 3;
        public static final int styleableItem10 = 8;
        public static final int styleableItem11 = 2;
        public static final int styleableItem12 = 9;
        public static final int styleableItem13 = 5;
        public static final int styleableItem14 = 9;
        public static final int styleableItem15 = 1;
        public static final int styleableItem16 = 10;
        public static final int styleableItem17 = 6;
        public static final int styleableItem18 = 2;
        public static final int styleableItem19 = 0;
        public static final int styleableItem20 = 1;
        public static final int styleableItem21 = 7;
        public static final int styleableItem22 = 3;
        public static final int styleableItem23 = 4;
        public static final int styleableItem24 = 5;
        public static final int styleableItem25 = 4;
        public static final int styleableItem26 = 6;
        public static final int styleableItem27 = 6;
        public static final int styleableItem28 = 11;
        public static final int styleableItem29 = 0;
        public static final int styleableItem30 = 7;
        public static final int styleableItem31 = 8;
        public static final int styleableItem32 = 0;
        public static final int styleableItem33 = 5;
        public static final int styleableItem34 = 0;
        /**
         * Three entries in ascending order; the last equals Attr.attrItem09, and the first also
         * opens styleableArray5.
         */
        public static final int[] styleableArray1 = {16843173, 16843551, 2130968673};
        /**
         * Seven consecutive values 2130969023–2130969029: attrItem02, 06, 08, 11, 01 and 03 in
         * that order, plus 2130969029, which no Attr field holds.
         */
        public static final int[] styleableArray2 = {2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029};
        /**
         * Ten ascending entries: five values with no named field, then attrItem12, attrItem04,
         * attrItem05, attrItem07 and attrItem10.
         */
        public static final int[] styleableArray3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969021, 2130969030, 2130969031, 2130969032, 2130969567};
        /**
         * Twelve ascending entries, none of them Attr values; this is the only array long enough
         * for every index constant above.
         */
        public static final int[] styleableArray4 = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        /**
         * Two entries; the second, 16844052, is one more than the last entry of styleableArray4
         * but is not in it.
         */
        public static final int[] styleableArray5 = {16843173, 16844052};

        private StyleableRes() {
        }
    }
}
