/*
 * Declares integer resource identifiers as public static final int fields in thirteen nested
 * holder classes. Styleable also builds int arrays of identifiers, with companion constants that
 * give each entry's position. There are no methods besides private constructors; the only code
 * that runs is the static initializers, which fill fields declared without a value when their
 * holder is first initialized. Callers read fields by name, and many Styleable entries repeat Attr
 * values as literals, for example 2130969317, which is Attr.attr_7f0402e5 and appears in
 * attrSet01, attrSet37 and attrSet42. No class here can be instantiated, so all state is static
 * and set once.
 */
package app.res;

/**
 * Resource identifiers, grouped by resource type. Each constant is named after the
 * hexadecimal form of the identifier it holds.
 */
public final class ResourceIds {
    /**
     * The private, empty constructor keeps code outside ResourceIds from creating an instance;
     * none would hold anything, since every member is static and the outer class only groups the
     * nested holders.
     */
    private ResourceIds() {

    }

    /**
     * Anim's twenty-four names cover every suffix from 0x7f010000 to 0x7f010017 with no gap, but
     * they are listed out of numeric order (…06 comes before …02). To find a neighbouring
     * identifier, go by its number rather than its place in the listing. All Anim values therefore
     * fall between 2130771968 and 2130771991.
     */
    public static final class Anim {
        /**
         * A literal initializer makes this, like every field here assigned in its declaration, a
         * constant variable. javac copies 2130771974 into each class that reads it, and such a
         * read does not trigger Anim's initialization. A changed value therefore reaches callers
         * only when they are recompiled, and the field may serve as a switch case label or
         * annotation value.
         */
        public static final int anim_7f010006 = 2130771974;
        public static final int anim_7f010002 = 2130771970;
        public static final int anim_7f010007 = 2130771975;
        public static final int anim_7f010008 = 2130771976;
        public static final int anim_7f010009 = 2130771977;
        public static final int anim_7f010015 = 2130771989;
        public static final int anim_7f010003 = 2130771971;
        public static final int anim_7f010016 = 2130771990;
        public static final int anim_7f01000a = 2130771978;
        public static final int anim_7f010017 = 2130771991;
        public static final int anim_7f010004 = 2130771972;
        public static final int anim_7f01000e = 2130771982;
        public static final int anim_7f01000f = 2130771983;
        /**
         * anim_7f010000 holds the lowest Anim value, 0x7f010000 = 2130771968. Every other Anim
         * value is this base plus the last hexadecimal digits of its name; for example,
         * anim_7f010017 is 2130771968 + 0x17 (23) = 2130771991.
         */
        public static final int anim_7f010000 = 2130771968;
        public static final int anim_7f010010 = 2130771984;
        public static final int anim_7f010011 = 2130771985;
        public static final int anim_7f010012 = 2130771986;
        public static final int anim_7f01000b = 2130771979;
        public static final int anim_7f010013 = 2130771987;
        public static final int anim_7f010005 = 2130771973;
        public static final int anim_7f01000c = 2130771980;
        public static final int anim_7f010014 = 2130771988;
        public static final int anim_7f010001 = 2130771969;
        public static final int anim_7f01000d = 2130771981;

        /**
         * Each nested holder ends with a private no-argument constructor like this one, so Anim
         * and its siblings cannot be instantiated either. Their fields are reached only through
         * the class name, as in ResourceIds.Anim.anim_7f010006.
         */
        private Anim() {}
    }

    /**
     * Most Styleable arrays contain Attr values, so this holder serves as the lookup table for
     * them. Subtract 0x7f040000 = 2130968576 from an array entry and read the remainder in
     * hexadecimal to get the field name. For example, 2130968817 − 2130968576 = 241 = 0xf1, which
     * is attr_7f0400f1, the entry selected by Styleable.attrSet05_2. The 305 fields here are in no
     * numeric order.
     */
    public static final class Attr {
        /**
         * attr_7f0400b1 is 2130968576 + 0xb1 (177) = 2130968753. Styleable.attrSet42 holds the
         * same number at position 2, but as its own literal, not as a reference to this field.
         * Changing the number here therefore does not change the array entry, or the reverse.
         */
        public static final int attr_7f0400b1 = 2130968753;
        /**
         * attr_7f040150 = 2130968576 + 336 = 2130968912 sits in attrSet01 at position 9
         * (attrSet01_9). It falls between 2130968873 and 2130968929, in keeping with that array's
         * ascending order.
         */
        public static final int attr_7f040150 = 2130968912;
        public static final int attr_7f0401fb = 2130969083;
        public static final int attr_7f0402ef = 2130969327;
        public static final int attr_7f0403ae = 2130969518;
        public static final int attr_7f0400b2 = 2130968754;
        public static final int attr_7f040158 = 2130968920;
        public static final int attr_7f040206 = 2130969094;
        public static final int attr_7f0402f1 = 2130969329;
        public static final int attr_7f0403af = 2130969519;
        public static final int attr_7f0400b3 = 2130968755;
        public static final int attr_7f04015e = 2130968926;
        public static final int attr_7f040219 = 2130969113;
        public static final int attr_7f0402f3 = 2130969331;
        public static final int attr_7f0403b2 = 2130969522;
        public static final int attr_7f0400b5 = 2130968757;
        public static final int attr_7f04015f = 2130968927;
        public static final int attr_7f04021d = 2130969117;
        public static final int attr_7f0402f4 = 2130969332;
        public static final int attr_7f0403b3 = 2130969523;
        public static final int attr_7f0400b6 = 2130968758;
        public static final int attr_7f040160 = 2130968928;
        public static final int attr_7f04021e = 2130969118;
        public static final int attr_7f0402f5 = 2130969333;
        public static final int attr_7f0403b8 = 2130969528;
        public static final int attr_7f0400b7 = 2130968759;
        public static final int attr_7f040161 = 2130968929;
        public static final int attr_7f040222 = 2130969122;
        public static final int attr_7f04030c = 2130969356;
        public static final int attr_7f0403ba = 2130969530;
        public static final int attr_7f0400b8 = 2130968760;
        public static final int attr_7f040162 = 2130968930;
        public static final int attr_7f040223 = 2130969123;
        public static final int attr_7f04030d = 2130969357;
        public static final int attr_7f0403bb = 2130969531;
        public static final int attr_7f0400b9 = 2130968761;
        public static final int attr_7f040163 = 2130968931;
        public static final int attr_7f040224 = 2130969124;
        public static final int attr_7f04030e = 2130969358;
        public static final int attr_7f0403bc = 2130969532;
        public static final int attr_7f0400ba = 2130968762;
        public static final int attr_7f040164 = 2130968932;
        public static final int attr_7f040251 = 2130969169;
        public static final int attr_7f040310 = 2130969360;
        public static final int attr_7f0403bd = 2130969533;
        public static final int attr_7f0400bb = 2130968763;
        public static final int attr_7f040165 = 2130968933;
        public static final int attr_7f04025a = 2130969178;
        public static final int attr_7f040311 = 2130969361;
        public static final int attr_7f0403be = 2130969534;
        public static final int attr_7f0400bd = 2130968765;
        public static final int attr_7f04016a = 2130968938;
        public static final int attr_7f04025b = 2130969179;
        public static final int attr_7f040312 = 2130969362;
        public static final int attr_7f0403bf = 2130969535;
        public static final int attr_7f0400be = 2130968766;
        public static final int attr_7f04016b = 2130968939;
        public static final int attr_7f040263 = 2130969187;
        public static final int attr_7f04031c = 2130969372;
        public static final int attr_7f0403c0 = 2130969536;
        public static final int attr_7f0400bf = 2130968767;
        public static final int attr_7f04016c = 2130968940;
        public static final int attr_7f040266 = 2130969190;
        public static final int attr_7f04031e = 2130969374;
        public static final int attr_7f0403c1 = 2130969537;
        public static final int attr_7f0400c0 = 2130968768;
        public static final int attr_7f04016d = 2130968941;
        public static final int attr_7f040267 = 2130969191;
        public static final int attr_7f040323 = 2130969379;
        /**
         * attr_7f0403c2 (2130969538) is the last entry of both attrSet01 (attrSet01_28) and
         * attrSet05 (attrSet05_5). Because those arrays are in ascending order, it is the largest
         * value in each.
         */
        public static final int attr_7f0403c2 = 2130969538;
        public static final int attr_7f0400c2 = 2130968770;
        public static final int attr_7f04016e = 2130968942;
        public static final int attr_7f040268 = 2130969192;
        public static final int attr_7f040325 = 2130969381;
        public static final int attr_7f0403c4 = 2130969540;
        public static final int attr_7f0400cb = 2130968779;
        public static final int attr_7f04016f = 2130968943;
        public static final int attr_7f040269 = 2130969193;
        public static final int attr_7f040332 = 2130969394;
        public static final int attr_7f0403c5 = 2130969541;
        public static final int attr_7f0400ea = 2130968810;
        public static final int attr_7f040170 = 2130968944;
        public static final int attr_7f04026a = 2130969194;
        public static final int attr_7f04033b = 2130969403;
        public static final int attr_7f0403c6 = 2130969542;
        public static final int attr_7f0400f1 = 2130968817;
        public static final int attr_7f040171 = 2130968945;
        public static final int attr_7f04026b = 2130969195;
        public static final int attr_7f04033c = 2130969404;
        public static final int attr_7f0403c7 = 2130969543;
        public static final int attr_7f0400f2 = 2130968818;
        public static final int attr_7f040172 = 2130968946;
        public static final int attr_7f04026c = 2130969196;
        public static final int attr_7f04033d = 2130969405;
        public static final int attr_7f0403c9 = 2130969545;
        public static final int attr_7f0400f3 = 2130968819;
        public static final int attr_7f040173 = 2130968947;
        public static final int attr_7f04026d = 2130969197;
        public static final int attr_7f04033e = 2130969406;
        public static final int attr_7f0403ce = 2130969550;
        public static final int attr_7f0400f8 = 2130968824;
        public static final int attr_7f040174 = 2130968948;
        public static final int attr_7f04026e = 2130969198;
        public static final int attr_7f04033f = 2130969407;
        public static final int attr_7f0403d5 = 2130969557;
        public static final int attr_7f0400f9 = 2130968825;
        public static final int attr_7f040175 = 2130968949;
        public static final int attr_7f04026f = 2130969199;
        public static final int attr_7f040347 = 2130969415;
        public static final int attr_7f0403d6 = 2130969558;
        public static final int attr_7f0400fa = 2130968826;
        public static final int attr_7f040177 = 2130968951;
        public static final int attr_7f040270 = 2130969200;
        public static final int attr_7f04034d = 2130969421;
        public static final int attr_7f0403df = 2130969567;
        public static final int attr_7f0400fb = 2130968827;
        public static final int attr_7f040178 = 2130968952;
        public static final int attr_7f040271 = 2130969201;
        public static final int attr_7f040352 = 2130969426;
        public static final int attr_7f0403e7 = 2130969575;
        public static final int attr_7f0400fc = 2130968828;
        public static final int attr_7f040179 = 2130968953;
        public static final int attr_7f040272 = 2130969202;
        public static final int attr_7f040353 = 2130969427;
        public static final int attr_7f0403e9 = 2130969577;
        public static final int attr_7f0400fd = 2130968829;
        public static final int attr_7f04017a = 2130968954;
        public static final int attr_7f040273 = 2130969203;
        public static final int attr_7f040354 = 2130969428;
        public static final int attr_7f0403f0 = 2130969584;
        /**
         * attr_7f04005e = 2130968576 + 94 = 2130968670 is entry 35 of attrSet15, the position
         * named by attrSet15_35. That array starts with two smaller values and then runs upward
         * from 2130968628.
         */
        public static final int attr_7f04005e = 2130968670;
        public static final int attr_7f0400fe = 2130968830;
        public static final int attr_7f04018d = 2130968973;
        public static final int attr_7f040274 = 2130969204;
        public static final int attr_7f040355 = 2130969429;
        public static final int attr_7f0403f1 = 2130969585;
        public static final int attr_7f04004e = 2130968654;
        public static final int attr_7f04005f = 2130968671;
        public static final int attr_7f0400ff = 2130968831;
        public static final int attr_7f0401a6 = 2130968998;
        public static final int attr_7f040275 = 2130969205;
        public static final int attr_7f040356 = 2130969430;
        public static final int attr_7f0403f2 = 2130969586;
        public static final int attr_7f04003a = 2130968634;
        public static final int attr_7f040060 = 2130968672;
        public static final int attr_7f040106 = 2130968838;
        public static final int attr_7f0401bd = 2130969021;
        public static final int attr_7f040276 = 2130969206;
        public static final int attr_7f040357 = 2130969431;
        public static final int attr_7f0403f3 = 2130969587;
        public static final int attr_7f040036 = 2130968630;
        public static final int attr_7f04003b = 2130968635;
        public static final int attr_7f04003c = 2130968636;
        public static final int attr_7f04003d = 2130968637;
        public static final int attr_7f04004f = 2130968655;
        public static final int attr_7f040061 = 2130968673;
        public static final int attr_7f040107 = 2130968839;
        public static final int attr_7f0401be = 2130969022;
        public static final int attr_7f040295 = 2130969237;
        public static final int attr_7f04035b = 2130969435;
        public static final int attr_7f0403f4 = 2130969588;
        public static final int attr_7f040049 = 2130968649;
        public static final int attr_7f040062 = 2130968674;
        public static final int attr_7f04010e = 2130968846;
        public static final int attr_7f0401bf = 2130969023;
        public static final int attr_7f04029c = 2130969244;
        public static final int attr_7f04035e = 2130969438;
        public static final int attr_7f0403f5 = 2130969589;
        public static final int attr_7f040037 = 2130968631;
        public static final int attr_7f04004a = 2130968650;
        public static final int attr_7f04006a = 2130968682;
        public static final int attr_7f04010f = 2130968847;
        public static final int attr_7f0401c0 = 2130969024;
        public static final int attr_7f04029d = 2130969245;
        public static final int attr_7f04035f = 2130969439;
        public static final int attr_7f0403f6 = 2130969590;
        public static final int attr_7f04003e = 2130968638;
        public static final int attr_7f04004b = 2130968651;
        public static final int attr_7f04006b = 2130968683;
        public static final int attr_7f040111 = 2130968849;
        public static final int attr_7f0401c1 = 2130969025;
        public static final int attr_7f0402b2 = 2130969266;
        public static final int attr_7f040360 = 2130969440;
        public static final int attr_7f0403f7 = 2130969591;
        public static final int attr_7f040038 = 2130968632;
        public static final int attr_7f04006d = 2130968685;
        public static final int attr_7f040112 = 2130968850;
        public static final int attr_7f0401c2 = 2130969026;
        public static final int attr_7f0402b3 = 2130969267;
        public static final int attr_7f040361 = 2130969441;
        public static final int attr_7f0403f8 = 2130969592;
        public static final int attr_7f04006e = 2130968686;
        public static final int attr_7f040116 = 2130968854;
        public static final int attr_7f0401c3 = 2130969027;
        public static final int attr_7f0402b4 = 2130969268;
        public static final int attr_7f040381 = 2130969473;
        /**
         * attr_7f0403f9 = 2130968576 + 0x3f9 (1017) = 2130969593 is the largest Attr value. It
         * closes attrSet15 as entry 124, which is the highest index constant there, attrSet15_124.
         */
        public static final int attr_7f0403f9 = 2130969593;
        public static final int attr_7f040056 = 2130968662;
        public static final int attr_7f040042 = 2130968642;
        public static final int attr_7f04005c = 2130968668;
        public static final int attr_7f040052 = 2130968658;
        public static final int attr_7f04006f = 2130968687;
        public static final int attr_7f040117 = 2130968855;
        public static final int attr_7f0401c4 = 2130969028;
        public static final int attr_7f0402b6 = 2130969270;
        public static final int attr_7f04038c = 2130969484;
        public static final int attr_7f040070 = 2130968688;
        public static final int attr_7f040119 = 2130968857;
        public static final int attr_7f0401c6 = 2130969030;
        public static final int attr_7f0402bc = 2130969276;
        public static final int attr_7f04038e = 2130969486;
        public static final int attr_7f040071 = 2130968689;
        public static final int attr_7f04011b = 2130968859;
        public static final int attr_7f0401c7 = 2130969031;
        public static final int attr_7f0402c3 = 2130969283;
        public static final int attr_7f04038f = 2130969487;
        public static final int attr_7f040072 = 2130968690;
        public static final int attr_7f040123 = 2130968867;
        public static final int attr_7f0401c8 = 2130969032;
        public static final int attr_7f0402c5 = 2130969285;
        public static final int attr_7f040390 = 2130969488;
        public static final int attr_7f040075 = 2130968693;
        public static final int attr_7f040124 = 2130968868;
        public static final int attr_7f0401cb = 2130969035;
        public static final int attr_7f0402c7 = 2130969287;
        public static final int attr_7f040392 = 2130969490;
        public static final int attr_7f040043 = 2130968643;
        /**
         * attr_7f040034 = 2130968576 + 52 = 2130968628 is the smallest Attr value. It is the third
         * entry of attrSet15 (attrSet15_2), right after the two entries there that are smaller
         * than any Attr field.
         */
        public static final int attr_7f040034 = 2130968628;
        public static final int attr_7f04007c = 2130968700;
        public static final int attr_7f040125 = 2130968869;
        public static final int attr_7f0401cd = 2130969037;
        public static final int attr_7f0402ca = 2130969290;
        public static final int attr_7f040393 = 2130969491;
        public static final int attr_7f04007d = 2130968701;
        public static final int attr_7f040126 = 2130968870;
        public static final int attr_7f0401d1 = 2130969041;
        public static final int attr_7f0402cb = 2130969291;
        public static final int attr_7f040394 = 2130969492;
        public static final int attr_7f04004c = 2130968652;
        public static final int attr_7f04004d = 2130968653;
        public static final int attr_7f040053 = 2130968659;
        public static final int attr_7f040044 = 2130968644;
        public static final int attr_7f04007e = 2130968702;
        public static final int attr_7f040127 = 2130968871;
        public static final int attr_7f0401d8 = 2130969048;
        public static final int attr_7f0402cc = 2130969292;
        public static final int attr_7f040395 = 2130969493;
        public static final int attr_7f04007f = 2130968703;
        public static final int attr_7f040128 = 2130968872;
        public static final int attr_7f0401e0 = 2130969056;
        public static final int attr_7f0402cd = 2130969293;
        public static final int attr_7f040398 = 2130969496;
        public static final int attr_7f040045 = 2130968645;
        public static final int attr_7f040083 = 2130968707;
        public static final int attr_7f040129 = 2130968873;
        public static final int attr_7f0401e1 = 2130969057;
        public static final int attr_7f0402ce = 2130969294;
        public static final int attr_7f040399 = 2130969497;
        public static final int attr_7f040046 = 2130968646;
        public static final int attr_7f040050 = 2130968656;
        public static final int attr_7f04003f = 2130968639;
        public static final int attr_7f040047 = 2130968647;
        public static final int attr_7f04005d = 2130968669;
        public static final int attr_7f040099 = 2130968729;
        public static final int attr_7f04012a = 2130968874;
        public static final int attr_7f0401e4 = 2130969060;
        public static final int attr_7f0402e4 = 2130969316;
        public static final int attr_7f04039d = 2130969501;
        public static final int attr_7f040039 = 2130968633;
        public static final int attr_7f040040 = 2130968640;
        public static final int attr_7f040048 = 2130968648;
        public static final int attr_7f040055 = 2130968661;
        public static final int attr_7f040035 = 2130968629;
        public static final int attr_7f0400ab = 2130968747;
        public static final int attr_7f04012b = 2130968875;
        public static final int attr_7f0401ea = 2130969066;
        /**
         * attr_7f0402e5 = 2130969317 is shared by three arrays at different positions:
         * attrSet01_22, attrSet37_4 and attrSet42_17 each select it. An index constant therefore
         * belongs to one array and cannot be reused with another.
         */
        public static final int attr_7f0402e5 = 2130969317;
        public static final int attr_7f04039f = 2130969503;
        public static final int attr_7f0400ac = 2130968748;
        public static final int attr_7f04012d = 2130968877;
        public static final int attr_7f0401eb = 2130969067;
        public static final int attr_7f0402e6 = 2130969318;
        public static final int attr_7f0403a1 = 2130969505;
        public static final int attr_7f040051 = 2130968657;
        public static final int attr_7f0400ad = 2130968749;
        public static final int attr_7f04012e = 2130968878;
        public static final int attr_7f0401ec = 2130969068;
        public static final int attr_7f0402ea = 2130969322;
        public static final int attr_7f0403a7 = 2130969511;
        public static final int attr_7f040041 = 2130968641;
        public static final int attr_7f0400ae = 2130968750;
        public static final int attr_7f040130 = 2130968880;
        public static final int attr_7f0401f0 = 2130969072;
        public static final int attr_7f0402ec = 2130969324;
        public static final int attr_7f0403a8 = 2130969512;
        public static final int attr_7f0400af = 2130968751;
        public static final int attr_7f040133 = 2130968883;
        public static final int attr_7f0401f3 = 2130969075;
        public static final int attr_7f0402ed = 2130969325;
        public static final int attr_7f0403a9 = 2130969513;
        public static final int attr_7f0400b0 = 2130968752;
        public static final int attr_7f040135 = 2130968885;
        public static final int attr_7f0401f9 = 2130969081;
        public static final int attr_7f0402ee = 2130969326;
        public static final int attr_7f0403ad = 2130969517;

        private Attr() {}
    }

    /**
     * Bool holds three values covering 0x7f050000 to 0x7f050002, that is 2131034112 to 2131034114.
     */
    public static final class Bool {
        /**
         * bool_7f050002 is declared before bool_7f050000 but holds the larger value, 2131034112 +
         * 2 = 2131034114.
         */
        public static final int bool_7f050002 = 2131034114;
        public static final int bool_7f050000 = 2131034112;
        public static final int bool_7f050001 = 2131034113;

        private Bool() {}
    }

    /**
     * Color mixes literal fields with four fields (color_7f060072, color_7f06007a, color_7f06007b
     * and color_7f06007c) that get their values in the static block below. All 105 names still
     * follow the hexadecimal rule, from color_7f060000 = 2131099648 up to color_7f06014a =
     * 2131099648 + 330 = 2131099978.
     */
    public static final class Color {
        /**
         * color_7f0600c6 = 2131099648 + 198 = 2131099846 is listed first but is not the smallest
         * Color value; listing order and value order differ throughout this holder.
         */
        public static final int color_7f0600c6 = 2131099846;
        public static final int color_7f0600c7 = 2131099847;
        public static final int color_7f0600d0 = 2131099856;
        public static final int color_7f0600d1 = 2131099857;
        public static final int color_7f0600d2 = 2131099858;
        public static final int color_7f0600d3 = 2131099859;
        public static final int color_7f0600d4 = 2131099860;
        public static final int color_7f0600d5 = 2131099861;
        public static final int color_7f0600d6 = 2131099862;
        public static final int color_7f0600d8 = 2131099864;
        public static final int color_7f0600d9 = 2131099865;
        public static final int color_7f0600da = 2131099866;
        public static final int color_7f0600db = 2131099867;
        public static final int color_7f0600dc = 2131099868;
        public static final int color_7f0600dd = 2131099869;
        public static final int color_7f0600de = 2131099870;
        public static final int color_7f0600df = 2131099871;
        public static final int color_7f0600e0 = 2131099872;
        public static final int color_7f060129 = 2131099945;
        public static final int color_7f06012a = 2131099946;
        public static final int color_7f06012b = 2131099947;
        public static final int color_7f06012c = 2131099948;
        public static final int color_7f06012d = 2131099949;
        public static final int color_7f06012e = 2131099950;
        public static final int color_7f06012f = 2131099951;
        public static final int color_7f060130 = 2131099952;
        public static final int color_7f060039 = 2131099705;
        public static final int color_7f060131 = 2131099953;
        public static final int color_7f06002e = 2131099694;
        public static final int color_7f06003a = 2131099706;
        public static final int color_7f060132 = 2131099954;
        public static final int color_7f060008 = 2131099656;
        public static final int color_7f06003b = 2131099707;
        public static final int color_7f060133 = 2131099955;
        public static final int color_7f060002 = 2131099650;
        public static final int color_7f060009 = 2131099657;
        public static final int color_7f06000a = 2131099658;
        public static final int color_7f06000b = 2131099659;
        public static final int color_7f06002f = 2131099695;
        public static final int color_7f06003c = 2131099708;
        public static final int color_7f060139 = 2131099961;
        public static final int color_7f060017 = 2131099671;
        public static final int color_7f06003d = 2131099709;
        public static final int color_7f06013a = 2131099962;
        public static final int color_7f060003 = 2131099651;
        public static final int color_7f060018 = 2131099672;
        public static final int color_7f06003e = 2131099710;
        public static final int color_7f06013b = 2131099963;
        public static final int color_7f06000c = 2131099660;
        public static final int color_7f060019 = 2131099673;
        public static final int color_7f06003f = 2131099711;
        public static final int color_7f06013c = 2131099964;
        public static final int color_7f060004 = 2131099652;
        public static final int color_7f060040 = 2131099712;
        public static final int color_7f06013d = 2131099965;
        public static final int color_7f060041 = 2131099713;
        public static final int color_7f06013e = 2131099966;
        public static final int color_7f060036 = 2131099702;
        public static final int color_7f060010 = 2131099664;
        public static final int color_7f060037 = 2131099703;
        public static final int color_7f060033 = 2131099699;
        /**
         * Declared without a value, this is a blank final and not a constant variable. Callers
         * read the field at run time, and the first such read runs Color's static initializer.
         * Unlike the literal color_7f060073 on the next line, it cannot appear as a switch case
         * label or annotation value.
         */
        public static final int color_7f060072;
        public static final int color_7f06013f = 2131099967;
        public static final int color_7f060073 = 2131099763;
        public static final int color_7f060140 = 2131099968;
        public static final int color_7f060074 = 2131099764;
        public static final int color_7f060141 = 2131099969;
        public static final int color_7f060075 = 2131099765;
        public static final int color_7f060142 = 2131099970;
        public static final int color_7f060078 = 2131099768;
        public static final int color_7f060143 = 2131099971;
        public static final int color_7f060011 = 2131099665;
        /**
         * color_7f060000 = 2131099648 is the base of Color. Subtracting it from any Color value
         * gives the suffix in that field's name; for example, 2131099978 − 2131099648 = 330 =
         * 0x14a, which is color_7f06014a.
         */
        public static final int color_7f060000 = 2131099648;
        public static final int color_7f060079 = 2131099769;
        public static final int color_7f060144 = 2131099972;
        /**
         * color_7f06007a is a blank final like color_7f060072. The static block gives it
         * 2131099770 (0x7f06007a), so its value is fetched at run time rather than copied into
         * callers.
         */
        public static final int color_7f06007a;
        public static final int color_7f060149 = 2131099977;
        public static final int color_7f06001a = 2131099674;
        public static final int color_7f06002d = 2131099693;
        public static final int color_7f060034 = 2131099700;
        public static final int color_7f060012 = 2131099666;
        public static final int color_7f06007b;
        public static final int color_7f06014a = 2131099978;
        public static final int color_7f06007c;
        public static final int color_7f060013 = 2131099667;
        public static final int color_7f06007e = 2131099774;
        public static final int color_7f060014 = 2131099668;
        public static final int color_7f060030 = 2131099696;
        public static final int color_7f06000d = 2131099661;
        public static final int color_7f060015 = 2131099669;
        public static final int color_7f060038 = 2131099704;
        public static final int color_7f06007f = 2131099775;
        public static final int color_7f060007 = 2131099655;
        public static final int color_7f06000e = 2131099662;
        public static final int color_7f060016 = 2131099670;
        public static final int color_7f060035 = 2131099701;
        public static final int color_7f060001 = 2131099649;
        public static final int color_7f060080 = 2131099776;
        public static final int color_7f060082 = 2131099778;
        public static final int color_7f060032 = 2131099698;
        public static final int color_7f0600c0 = 2131099840;
        public static final int color_7f06000f = 2131099663;
        public static final int color_7f0600c1 = 2131099841;
        public static final int color_7f0600c2 = 2131099842;
        public static final int color_7f0600c3 = 2131099843;

        static {
            // Java requires each blank static final to be definitely assigned exactly once during
            // class initialization. Dropping one of these four lines, or assigning a field twice,
            // is therefore a compile error. The values follow the naming rule, for example
            // 0x7f060072 = 2131099648 + 114 = 2131099762.
            color_7f060072 = 2131099762;
            color_7f06007a = 2131099770;
            color_7f06007b = 2131099771;
            color_7f06007c = 2131099772;
        }

        /**
         * Color's constructor is private like every holder's. Its static block runs on the first
         * read of one of the four blank finals, never through a constructor.
         */
        private Color() {}
    }

    /**
     * Dimen's nine blank finals, dimen_7f070063 through dimen_7f07006b, form a run of consecutive
     * suffixes, 0x63 to 0x6b. The static block gives them 2131165283 to 2131165291 in that order.
     * The remaining fields are literals starting from dimen_7f070000 = 2131165184.
     */
    public static final class Dimen {
        /**
         * dimen_7f07003e = 2131165184 + 62 = 2131165246. The literal next to it, dimen_7f0701f6,
         * is 2131165184 + 502 = 2131165686, so adjacent declarations can be far apart in value.
         */
        public static final int dimen_7f07003e = 2131165246;
        public static final int dimen_7f0701f6 = 2131165686;
        public static final int dimen_7f07003f = 2131165247;
        public static final int dimen_7f0701f7 = 2131165687;
        public static final int dimen_7f070040 = 2131165248;
        public static final int dimen_7f0701f8 = 2131165688;
        public static final int dimen_7f070041 = 2131165249;
        public static final int dimen_7f0701f9 = 2131165689;
        public static final int dimen_7f070042 = 2131165250;
        public static final int dimen_7f0701fa = 2131165690;
        public static final int dimen_7f070043 = 2131165251;
        public static final int dimen_7f0701fb = 2131165691;
        public static final int dimen_7f070044 = 2131165252;
        public static final int dimen_7f0701fc = 2131165692;
        public static final int dimen_7f070045 = 2131165253;
        public static final int dimen_7f0701fd = 2131165693;
        public static final int dimen_7f070046 = 2131165254;
        public static final int dimen_7f0701fe = 2131165694;
        public static final int dimen_7f070047 = 2131165255;
        public static final int dimen_7f0701ff = 2131165695;
        public static final int dimen_7f070048 = 2131165256;
        public static final int dimen_7f070200 = 2131165696;
        public static final int dimen_7f070049 = 2131165257;
        public static final int dimen_7f070201 = 2131165697;
        public static final int dimen_7f07004a = 2131165258;
        public static final int dimen_7f070202 = 2131165698;
        public static final int dimen_7f07004b = 2131165259;
        public static final int dimen_7f070203 = 2131165699;
        public static final int dimen_7f07004c = 2131165260;
        public static final int dimen_7f070204 = 2131165700;
        public static final int dimen_7f07004d = 2131165261;
        public static final int dimen_7f070205 = 2131165701;
        public static final int dimen_7f070058 = 2131165272;
        public static final int dimen_7f070208 = 2131165704;
        public static final int dimen_7f070059 = 2131165273;
        public static final int dimen_7f070209 = 2131165705;
        public static final int dimen_7f07005b = 2131165275;
        public static final int dimen_7f07020a = 2131165706;
        public static final int dimen_7f07005c = 2131165276;
        public static final int dimen_7f07020b = 2131165707;
        public static final int dimen_7f07005d = 2131165277;
        public static final int dimen_7f07020c = 2131165708;
        public static final int dimen_7f07005f = 2131165279;
        public static final int dimen_7f07020d = 2131165709;
        public static final int dimen_7f070060 = 2131165280;
        public static final int dimen_7f07020e = 2131165710;
        public static final int dimen_7f070061 = 2131165281;
        public static final int dimen_7f07020f = 2131165711;
        /**
         * dimen_7f070063 and the eight blank finals after it are filled at class initialization.
         * Code that reads one of them runs Dimen's static block first, whereas reading a literal
         * field such as dimen_7f070024 does not.
         */
        public static final int dimen_7f070063;
        public static final int dimen_7f070064;
        public static final int dimen_7f070024 = 2131165220;
        public static final int dimen_7f070065;
        public static final int dimen_7f07001a = 2131165210;
        public static final int dimen_7f070025 = 2131165221;
        public static final int dimen_7f070066;
        public static final int dimen_7f070006 = 2131165190;
        public static final int dimen_7f070026 = 2131165222;
        public static final int dimen_7f070067;
        public static final int dimen_7f070002 = 2131165186;
        public static final int dimen_7f070007 = 2131165191;
        public static final int dimen_7f070008 = 2131165192;
        public static final int dimen_7f070009 = 2131165193;
        public static final int dimen_7f07001b = 2131165211;
        public static final int dimen_7f070027 = 2131165223;
        public static final int dimen_7f070068;
        public static final int dimen_7f070015 = 2131165205;
        public static final int dimen_7f070028 = 2131165224;
        public static final int dimen_7f070069;
        public static final int dimen_7f070003 = 2131165187;
        public static final int dimen_7f070016 = 2131165206;
        public static final int dimen_7f070029 = 2131165225;
        public static final int dimen_7f07006a;
        public static final int dimen_7f07000a = 2131165194;
        public static final int dimen_7f070017 = 2131165207;
        public static final int dimen_7f07002a = 2131165226;
        public static final int dimen_7f07006b;
        public static final int dimen_7f070004 = 2131165188;
        public static final int dimen_7f07002b = 2131165227;
        public static final int dimen_7f0700b3 = 2131165363;
        public static final int dimen_7f07002c = 2131165228;
        public static final int dimen_7f0700b4 = 2131165364;
        public static final int dimen_7f070021 = 2131165217;
        public static final int dimen_7f07000e = 2131165198;
        public static final int dimen_7f070022 = 2131165218;
        public static final int dimen_7f07001e = 2131165214;
        public static final int dimen_7f07002d = 2131165229;
        public static final int dimen_7f0700b5 = 2131165365;
        public static final int dimen_7f07002e = 2131165230;
        public static final int dimen_7f0700b6 = 2131165366;
        public static final int dimen_7f07002f = 2131165231;
        public static final int dimen_7f0700b7 = 2131165367;
        public static final int dimen_7f070030 = 2131165232;
        public static final int dimen_7f0700b8 = 2131165368;
        public static final int dimen_7f070031 = 2131165233;
        public static final int dimen_7f0700b9 = 2131165369;
        public static final int dimen_7f07000f = 2131165199;
        /**
         * dimen_7f070000 holds the smallest Dimen value, 2131165184. Every other Dimen value
         * exceeds it by its name's suffix.
         */
        public static final int dimen_7f070000 = 2131165184;
        public static final int dimen_7f070032 = 2131165234;
        public static final int dimen_7f0700eb = 2131165419;
        public static final int dimen_7f070033 = 2131165235;
        public static final int dimen_7f0700ec = 2131165420;
        public static final int dimen_7f070018 = 2131165208;
        public static final int dimen_7f070019 = 2131165209;
        public static final int dimen_7f07001f = 2131165215;
        public static final int dimen_7f070010 = 2131165200;
        public static final int dimen_7f070034 = 2131165236;
        public static final int dimen_7f070115 = 2131165461;
        public static final int dimen_7f070035 = 2131165237;
        public static final int dimen_7f070116 = 2131165462;
        public static final int dimen_7f070011 = 2131165201;
        public static final int dimen_7f070036 = 2131165238;
        public static final int dimen_7f070117 = 2131165463;
        public static final int dimen_7f070012 = 2131165202;
        public static final int dimen_7f07001c = 2131165212;
        public static final int dimen_7f07000b = 2131165195;
        public static final int dimen_7f070013 = 2131165203;
        public static final int dimen_7f070023 = 2131165219;
        public static final int dimen_7f070037 = 2131165239;
        public static final int dimen_7f070118 = 2131165464;
        public static final int dimen_7f070005 = 2131165189;
        public static final int dimen_7f07000c = 2131165196;
        public static final int dimen_7f070014 = 2131165204;
        public static final int dimen_7f070020 = 2131165216;
        public static final int dimen_7f070001 = 2131165185;
        public static final int dimen_7f070038 = 2131165240;
        public static final int dimen_7f070119 = 2131165465;
        public static final int dimen_7f070039 = 2131165241;
        public static final int dimen_7f07011a = 2131165466;
        public static final int dimen_7f07001d = 2131165213;
        public static final int dimen_7f07003a = 2131165242;
        public static final int dimen_7f07011b = 2131165467;
        public static final int dimen_7f07000d = 2131165197;
        public static final int dimen_7f07003b = 2131165243;
        public static final int dimen_7f0701f3 = 2131165683;
        public static final int dimen_7f07003c = 2131165244;
        public static final int dimen_7f0701f4 = 2131165684;
        public static final int dimen_7f07003d = 2131165245;
        public static final int dimen_7f0701f5 = 2131165685;

        static {
            // The nine assignments run in source order, each value being 2131165184 plus the
            // suffix; for example, 0x6b = 107 gives 2131165291. No assignment depends on another,
            // so reordering them changes nothing.
            dimen_7f070063 = 2131165283;
            dimen_7f070064 = 2131165284;
            dimen_7f070065 = 2131165285;
            dimen_7f070066 = 2131165286;
            dimen_7f070067 = 2131165287;
            dimen_7f070068 = 2131165288;
            dimen_7f070069 = 2131165289;
            dimen_7f07006a = 2131165290;
            dimen_7f07006b = 2131165291;
        }

        private Dimen() {}
    }

    /**
     * Drawable values span drawable_7f080010 = 2131230720 + 16 = 2131230736 to drawable_7f0801ab =
     * 2131230720 + 427 = 2131231147. Three of the fields, drawable_7f0800aa, drawable_7f0800ac and
     * drawable_7f0800b0, are blank finals set in the static block.
     */
    public static final class Drawable {
        public static final int drawable_7f08004e = 2131230798;
        public static final int drawable_7f080191 = 2131231121;
        public static final int drawable_7f08004f = 2131230799;
        public static final int drawable_7f0801aa = 2131231146;
        public static final int drawable_7f080050 = 2131230800;
        public static final int drawable_7f0801ab = 2131231147;
        public static final int drawable_7f080051 = 2131230801;
        public static final int drawable_7f080052 = 2131230802;
        public static final int drawable_7f080053 = 2131230803;
        public static final int drawable_7f080054 = 2131230804;
        public static final int drawable_7f080055 = 2131230805;
        public static final int drawable_7f080056 = 2131230806;
        public static final int drawable_7f080057 = 2131230807;
        public static final int drawable_7f080058 = 2131230808;
        public static final int drawable_7f080059 = 2131230809;
        public static final int drawable_7f08005a = 2131230810;
        public static final int drawable_7f08005b = 2131230811;
        public static final int drawable_7f08005c = 2131230812;
        public static final int drawable_7f08005d = 2131230813;
        public static final int drawable_7f08005e = 2131230814;
        public static final int drawable_7f08005f = 2131230815;
        public static final int drawable_7f080060 = 2131230816;
        public static final int drawable_7f080061 = 2131230817;
        public static final int drawable_7f080062 = 2131230818;
        public static final int drawable_7f080063 = 2131230819;
        public static final int drawable_7f080064 = 2131230820;
        public static final int drawable_7f080065 = 2131230821;
        public static final int drawable_7f08009e = 2131230878;
        public static final int drawable_7f08009f = 2131230879;
        public static final int drawable_7f080034 = 2131230772;
        public static final int drawable_7f0800a0 = 2131230880;
        public static final int drawable_7f08002a = 2131230762;
        public static final int drawable_7f080035 = 2131230773;
        public static final int drawable_7f0800a1 = 2131230881;
        public static final int drawable_7f080016 = 2131230742;
        public static final int drawable_7f080036 = 2131230774;
        public static final int drawable_7f0800a2 = 2131230882;
        public static final int drawable_7f080012 = 2131230738;
        public static final int drawable_7f080017 = 2131230743;
        public static final int drawable_7f080018 = 2131230744;
        public static final int drawable_7f080019 = 2131230745;
        public static final int drawable_7f08002b = 2131230763;
        public static final int drawable_7f080037 = 2131230775;
        public static final int drawable_7f0800a3 = 2131230883;
        public static final int drawable_7f080025 = 2131230757;
        public static final int drawable_7f080038 = 2131230776;
        public static final int drawable_7f0800a4 = 2131230884;
        public static final int drawable_7f080013 = 2131230739;
        public static final int drawable_7f080026 = 2131230758;
        public static final int drawable_7f080039 = 2131230777;
        public static final int drawable_7f0800a5 = 2131230885;
        public static final int drawable_7f08001a = 2131230746;
        public static final int drawable_7f080027 = 2131230759;
        public static final int drawable_7f08003a = 2131230778;
        public static final int drawable_7f0800a6 = 2131230886;
        public static final int drawable_7f080014 = 2131230740;
        public static final int drawable_7f08003b = 2131230779;
        public static final int drawable_7f0800a7 = 2131230887;
        public static final int drawable_7f08003c = 2131230780;
        public static final int drawable_7f0800a8 = 2131230888;
        public static final int drawable_7f080031 = 2131230769;
        public static final int drawable_7f08001e = 2131230750;
        public static final int drawable_7f080032 = 2131230770;
        public static final int drawable_7f08002e = 2131230766;
        public static final int drawable_7f08003d = 2131230781;
        public static final int drawable_7f0800a9 = 2131230889;
        public static final int drawable_7f08003e = 2131230782;
        /**
         * Blank final. Its neighbours drawable_7f0800a9 (2131230889) and drawable_7f0800ab
         * (2131230891) are literals, while this one receives 2131230890 in the static block. Of
         * the three, only this field is read at run time rather than copied into callers.
         */
        public static final int drawable_7f0800aa;
        public static final int drawable_7f08003f = 2131230783;
        public static final int drawable_7f0800ab = 2131230891;
        public static final int drawable_7f080040 = 2131230784;
        public static final int drawable_7f0800ac;
        public static final int drawable_7f080041 = 2131230785;
        public static final int drawable_7f0800b0;
        public static final int drawable_7f08001f = 2131230751;
        public static final int drawable_7f080010 = 2131230736;
        public static final int drawable_7f080042 = 2131230786;
        public static final int drawable_7f0800b1 = 2131230897;
        public static final int drawable_7f080043 = 2131230787;
        public static final int drawable_7f080186 = 2131231110;
        public static final int drawable_7f080028 = 2131230760;
        public static final int drawable_7f080029 = 2131230761;
        public static final int drawable_7f08002f = 2131230767;
        public static final int drawable_7f080020 = 2131230752;
        public static final int drawable_7f080044 = 2131230788;
        public static final int drawable_7f080187 = 2131231111;
        public static final int drawable_7f080045 = 2131230789;
        public static final int drawable_7f080188 = 2131231112;
        public static final int drawable_7f080021 = 2131230753;
        public static final int drawable_7f080046 = 2131230790;
        public static final int drawable_7f080189 = 2131231113;
        public static final int drawable_7f080022 = 2131230754;
        public static final int drawable_7f08002c = 2131230764;
        public static final int drawable_7f08001b = 2131230747;
        public static final int drawable_7f080023 = 2131230755;
        public static final int drawable_7f080033 = 2131230771;
        public static final int drawable_7f080047 = 2131230791;
        public static final int drawable_7f08018a = 2131231114;
        public static final int drawable_7f080015 = 2131230741;
        public static final int drawable_7f08001c = 2131230748;
        public static final int drawable_7f080024 = 2131230756;
        public static final int drawable_7f080030 = 2131230768;
        public static final int drawable_7f080011 = 2131230737;
        public static final int drawable_7f080048 = 2131230792;
        public static final int drawable_7f08018b = 2131231115;
        public static final int drawable_7f080049 = 2131230793;
        public static final int drawable_7f08018c = 2131231116;
        public static final int drawable_7f08002d = 2131230765;
        public static final int drawable_7f08004a = 2131230794;
        public static final int drawable_7f08018d = 2131231117;
        public static final int drawable_7f08001d = 2131230749;
        public static final int drawable_7f08004b = 2131230795;
        public static final int drawable_7f08018e = 2131231118;
        public static final int drawable_7f08004c = 2131230796;
        public static final int drawable_7f08018f = 2131231119;
        public static final int drawable_7f08004d = 2131230797;
        public static final int drawable_7f080190 = 2131231120;

        static {
            // Each of the three blank finals above must be assigned here exactly once. The values
            // follow the naming rule; for example, 0xb0 = 176 gives 2131230720 + 176 = 2131230896.
            drawable_7f0800aa = 2131230890;
            drawable_7f0800ac = 2131230892;
            drawable_7f0800b0 = 2131230896;
        }

        /**
         * Like the other holders, Drawable cannot be instantiated. Its static block runs once per
         * class loader, on the first read of one of its blank finals.
         */
        private Drawable() {}
    }

    /**
     * Id holds 174 fields, from id_7f0a0014 = 2131361792 + 20 = 2131361812 up to id_7f0a02d6 =
     * 2131361792 + 726 = 2131362518. Six of them are blank finals assigned in the static block.
     */
    public static final class Id {
        public static final int id_7f0a0074 = 2131361908;
        public static final int id_7f0a01f5 = 2131362293;
        public static final int id_7f0a0287 = 2131362439;
        public static final int id_7f0a0075 = 2131361909;
        public static final int id_7f0a01fa = 2131362298;
        public static final int id_7f0a028b = 2131362443;
        public static final int id_7f0a0076 = 2131361910;
        public static final int id_7f0a01fd = 2131362301;
        public static final int id_7f0a028c = 2131362444;
        public static final int id_7f0a0077 = 2131361911;
        /**
         * id_7f0a0208 is a blank final, so unlike id_7f0a0209 (2131362313) it cannot be used as a
         * switch case label. Code that needs to match it has to compare it another way, for
         * instance with an if statement.
         */
        public static final int id_7f0a0208;
        public static final int id_7f0a02c6 = 2131362502;
        public static final int id_7f0a0079 = 2131361913;
        public static final int id_7f0a0209 = 2131362313;
        public static final int id_7f0a02c7 = 2131362503;
        public static final int id_7f0a007a;
        public static final int id_7f0a020a = 2131362314;
        public static final int id_7f0a02c8 = 2131362504;
        public static final int id_7f0a007c = 2131361916;
        public static final int id_7f0a020b = 2131362315;
        public static final int id_7f0a02ca = 2131362506;
        public static final int id_7f0a0083 = 2131361923;
        public static final int id_7f0a0216 = 2131362326;
        public static final int id_7f0a02d6 = 2131362518;
        public static final int id_7f0a0084 = 2131361924;
        public static final int id_7f0a0218 = 2131362328;
        public static final int id_7f0a008a = 2131361930;
        public static final int id_7f0a0219 = 2131362329;
        /**
         * id_7f0a0093, id_7f0a0094 and id_7f0a0095 are consecutive blank finals. The static block
         * gives them 2131361939, 2131361940 and 2131361941, one apart like their names.
         */
        public static final int id_7f0a0093;
        public static final int id_7f0a0220 = 2131362336;
        public static final int id_7f0a0094;
        public static final int id_7f0a0222 = 2131362338;
        public static final int id_7f0a0095;
        public static final int id_7f0a0223 = 2131362339;
        public static final int id_7f0a0096 = 2131361942;
        public static final int id_7f0a0224 = 2131362340;
        public static final int id_7f0a0097 = 2131361943;
        public static final int id_7f0a0226 = 2131362342;
        public static final int id_7f0a009c;
        public static final int id_7f0a0227 = 2131362343;
        public static final int id_7f0a009e = 2131361950;
        public static final int id_7f0a0228 = 2131362344;
        public static final int id_7f0a009f = 2131361951;
        public static final int id_7f0a0229 = 2131362345;
        public static final int id_7f0a00a5 = 2131361957;
        public static final int id_7f0a022a = 2131362346;
        public static final int id_7f0a00a6 = 2131361958;
        public static final int id_7f0a022b = 2131362347;
        public static final int id_7f0a00ad = 2131361965;
        public static final int id_7f0a022c = 2131362348;
        public static final int id_7f0a00ae = 2131361966;
        public static final int id_7f0a022d = 2131362349;
        public static final int id_7f0a00b7 = 2131361975;
        public static final int id_7f0a022e = 2131362350;
        public static final int id_7f0a00df = 2131362015;
        public static final int id_7f0a022f = 2131362351;
        public static final int id_7f0a00e2 = 2131362018;
        public static final int id_7f0a0232 = 2131362354;
        public static final int id_7f0a00e4 = 2131362020;
        public static final int id_7f0a0235 = 2131362357;
        public static final int id_7f0a0038 = 2131361848;
        public static final int id_7f0a0119 = 2131362073;
        public static final int id_7f0a0244 = 2131362372;
        public static final int id_7f0a002e = 2131361838;
        public static final int id_7f0a0039 = 2131361849;
        public static final int id_7f0a011a = 2131362074;
        public static final int id_7f0a0247 = 2131362375;
        public static final int id_7f0a001a = 2131361818;
        public static final int id_7f0a003a = 2131361850;
        public static final int id_7f0a0134 = 2131362100;
        public static final int id_7f0a024b = 2131362379;
        public static final int id_7f0a0016 = 2131361814;
        public static final int id_7f0a001b = 2131361819;
        public static final int id_7f0a001c = 2131361820;
        public static final int id_7f0a001d = 2131361821;
        public static final int id_7f0a002f = 2131361839;
        public static final int id_7f0a003b = 2131361851;
        public static final int id_7f0a0142 = 2131362114;
        public static final int id_7f0a024c = 2131362380;
        public static final int id_7f0a0029 = 2131361833;
        public static final int id_7f0a003c = 2131361852;
        public static final int id_7f0a0148 = 2131362120;
        public static final int id_7f0a024d = 2131362381;
        public static final int id_7f0a0017 = 2131361815;
        public static final int id_7f0a002a = 2131361834;
        public static final int id_7f0a003d = 2131361853;
        public static final int id_7f0a014b = 2131362123;
        public static final int id_7f0a024e = 2131362382;
        public static final int id_7f0a001e = 2131361822;
        public static final int id_7f0a002b = 2131361835;
        public static final int id_7f0a003e = 2131361854;
        public static final int id_7f0a014c = 2131362124;
        public static final int id_7f0a024f = 2131362383;
        public static final int id_7f0a0018 = 2131361816;
        public static final int id_7f0a003f = 2131361855;
        public static final int id_7f0a0153 = 2131362131;
        public static final int id_7f0a0255 = 2131362389;
        public static final int id_7f0a0040 = 2131361856;
        public static final int id_7f0a0156 = 2131362134;
        public static final int id_7f0a0259 = 2131362393;
        public static final int id_7f0a0035 = 2131361845;
        public static final int id_7f0a0022 = 2131361826;
        public static final int id_7f0a0036 = 2131361846;
        public static final int id_7f0a0032 = 2131361842;
        public static final int id_7f0a0041 = 2131361857;
        public static final int id_7f0a0157 = 2131362135;
        public static final int id_7f0a025a = 2131362394;
        public static final int id_7f0a0042 = 2131361858;
        public static final int id_7f0a015d = 2131362141;
        public static final int id_7f0a025c = 2131362396;
        public static final int id_7f0a0043 = 2131361859;
        public static final int id_7f0a0196 = 2131362198;
        public static final int id_7f0a025e = 2131362398;
        public static final int id_7f0a0044 = 2131361860;
        public static final int id_7f0a0199 = 2131362201;
        public static final int id_7f0a025f = 2131362399;
        public static final int id_7f0a0045 = 2131361861;
        public static final int id_7f0a019a = 2131362202;
        public static final int id_7f0a0260 = 2131362400;
        public static final int id_7f0a0023 = 2131361827;
        /**
         * id_7f0a0014 = 2131361792 + 0x14 (20) = 2131361812 is the smallest Id value, even though
         * it is declared deep inside the listing.
         */
        public static final int id_7f0a0014 = 2131361812;
        public static final int id_7f0a0047 = 2131361863;
        public static final int id_7f0a019c = 2131362204;
        public static final int id_7f0a0261 = 2131362401;
        public static final int id_7f0a004b = 2131361867;
        public static final int id_7f0a019e = 2131362206;
        public static final int id_7f0a0267 = 2131362407;
        public static final int id_7f0a002c = 2131361836;
        public static final int id_7f0a002d = 2131361837;
        public static final int id_7f0a0033 = 2131361843;
        public static final int id_7f0a0024 = 2131361828;
        public static final int id_7f0a004c = 2131361868;
        public static final int id_7f0a01b3 = 2131362227;
        public static final int id_7f0a0269 = 2131362409;
        public static final int id_7f0a0051 = 2131361873;
        public static final int id_7f0a01b6 = 2131362230;
        public static final int id_7f0a026a = 2131362410;
        public static final int id_7f0a0025 = 2131361829;
        public static final int id_7f0a0055 = 2131361877;
        public static final int id_7f0a01db = 2131362267;
        public static final int id_7f0a026b = 2131362411;
        public static final int id_7f0a0026 = 2131361830;
        public static final int id_7f0a0030 = 2131361840;
        public static final int id_7f0a001f = 2131361823;
        public static final int id_7f0a0027 = 2131361831;
        public static final int id_7f0a0037 = 2131361847;
        public static final int id_7f0a005e = 2131361886;
        public static final int id_7f0a01ed = 2131362285;
        public static final int id_7f0a0271 = 2131362417;
        public static final int id_7f0a0019 = 2131361817;
        public static final int id_7f0a0020 = 2131361824;
        public static final int id_7f0a0028 = 2131361832;
        public static final int id_7f0a0034 = 2131361844;
        public static final int id_7f0a0015 = 2131361813;
        public static final int id_7f0a006c = 2131361900;
        public static final int id_7f0a01ee = 2131362286;
        public static final int id_7f0a0272 = 2131362418;
        public static final int id_7f0a006e = 2131361902;
        public static final int id_7f0a01ef = 2131362287;
        public static final int id_7f0a0274 = 2131362420;
        public static final int id_7f0a0031 = 2131361841;
        public static final int id_7f0a0070 = 2131361904;
        public static final int id_7f0a01f0 = 2131362288;
        public static final int id_7f0a0275 = 2131362421;
        public static final int id_7f0a0021 = 2131361825;
        public static final int id_7f0a0071 = 2131361905;
        public static final int id_7f0a01f1 = 2131362289;
        public static final int id_7f0a0283 = 2131362435;
        public static final int id_7f0a0072 = 2131361906;
        public static final int id_7f0a01f2 = 2131362290;
        public static final int id_7f0a0284 = 2131362436;
        public static final int id_7f0a0073 = 2131361907;
        public static final int id_7f0a01f3 = 2131362291;
        public static final int id_7f0a0285 = 2131362437;

        static {
            // There are six assignments, one for each blank final in Id. Omitting any of them
            // fails compilation, because a static final field must be definitely assigned when
            // class initialization ends.
            id_7f0a0208 = 2131362312;
            id_7f0a007a = 2131361914;
            id_7f0a0093 = 2131361939;
            id_7f0a0094 = 2131361940;
            id_7f0a0095 = 2131361941;
            id_7f0a009c = 2131361948;
        }

        private Id() {}
    }

    /**
     * A nested class named Integer hides java.lang.Integer by simple name everywhere inside
     * ResourceIds. Code added here that needs the library class, for instance to call parseInt,
     * must write java.lang.Integer; the fields use the primitive int and are unaffected. The five
     * values are 2131427328 (0x7f0b0000) and the offsets 1, 4, 5 and 23 above it.
     */
    public static final class Integer {
        public static final int integer_7f0b0004 = 2131427332;
        public static final int integer_7f0b0005 = 2131427333;
        /**
         * integer_7f0b0017 = 2131427328 + 23 = 2131427351 is the largest Integer value, because
         * the suffix 0x17 is hexadecimal and equals 23 in decimal.
         */
        public static final int integer_7f0b0017 = 2131427351;
        public static final int integer_7f0b0000 = 2131427328;
        public static final int integer_7f0b0001 = 2131427329;

        /**
         * Inside ResourceIds, an expression such as Integer.valueOf(5) resolves against this
         * holder, which declares no such method, and so fails to compile.
         */
        private Integer() {}
    }

    /**
     * Interpolator's seven names cover 0x7f0c0000 to 0x7f0c0006 without gaps, that is 2131492864
     * to 2131492870, listed out of numeric order.
     */
    public static final class Interpolator {
        /**
         * interpolator_7f0c0006 = 2131492864 + 6 = 2131492870 is the largest of the seven values,
         * yet it is declared first.
         */
        public static final int interpolator_7f0c0006 = 2131492870;
        public static final int interpolator_7f0c0002 = 2131492866;
        public static final int interpolator_7f0c0003 = 2131492867;
        public static final int interpolator_7f0c0004 = 2131492868;
        public static final int interpolator_7f0c0000 = 2131492864;
        public static final int interpolator_7f0c0005 = 2131492869;
        public static final int interpolator_7f0c0001 = 2131492865;

        private Interpolator() {}
    }

    /**
     * Layout has 54 fields in two clusters, with suffixes 0x00 to 0x27 and 0xb6 to 0xc8. The four
     * blank finals layout_7f0d0022 to layout_7f0d0025 are assigned 2131558434 to 2131558437 in the
     * static block.
     */
    public static final class Layout {
        public static final int layout_7f0d00b7 = 2131558583;
        public static final int layout_7f0d001a = 2131558426;
        public static final int layout_7f0d00b8 = 2131558584;
        public static final int layout_7f0d0006 = 2131558406;
        public static final int layout_7f0d00b9 = 2131558585;
        public static final int layout_7f0d0002 = 2131558402;
        public static final int layout_7f0d0007 = 2131558407;
        public static final int layout_7f0d0008 = 2131558408;
        public static final int layout_7f0d0009 = 2131558409;
        public static final int layout_7f0d001b = 2131558427;
        public static final int layout_7f0d00ba = 2131558586;
        public static final int layout_7f0d0015 = 2131558421;
        public static final int layout_7f0d00bb = 2131558587;
        public static final int layout_7f0d0003 = 2131558403;
        public static final int layout_7f0d0016 = 2131558422;
        public static final int layout_7f0d00bc = 2131558588;
        public static final int layout_7f0d000a = 2131558410;
        public static final int layout_7f0d0017 = 2131558423;
        public static final int layout_7f0d00bd = 2131558589;
        public static final int layout_7f0d0004 = 2131558404;
        public static final int layout_7f0d00be = 2131558590;
        public static final int layout_7f0d00bf = 2131558591;
        /**
         * layout_7f0d0025 is declared before layout_7f0d0022, and both are blank finals.
         * Declaration order does not matter for them, because the static block gives each its
         * value: 2131558437 and 2131558434.
         */
        public static final int layout_7f0d0025;
        public static final int layout_7f0d000e = 2131558414;
        public static final int layout_7f0d0027 = 2131558439;
        public static final int layout_7f0d0022;
        public static final int layout_7f0d00c0 = 2131558592;
        public static final int layout_7f0d00c1 = 2131558593;
        public static final int layout_7f0d00c2 = 2131558594;
        public static final int layout_7f0d00c3 = 2131558595;
        public static final int layout_7f0d00c4 = 2131558596;
        public static final int layout_7f0d000f = 2131558415;
        /**
         * layout_7f0d0000 holds the base of Layout, 2131558400. Subtracting it from any Layout
         * value gives the suffix of its name.
         */
        public static final int layout_7f0d0000 = 2131558400;
        public static final int layout_7f0d00c5 = 2131558597;
        public static final int layout_7f0d00c6 = 2131558598;
        public static final int layout_7f0d0018 = 2131558424;
        public static final int layout_7f0d0019 = 2131558425;
        public static final int layout_7f0d0023;
        public static final int layout_7f0d0010 = 2131558416;
        public static final int layout_7f0d00c7 = 2131558599;
        public static final int layout_7f0d00c8 = 2131558600;
        public static final int layout_7f0d0011 = 2131558417;
        public static final int layout_7f0d0012 = 2131558418;
        public static final int layout_7f0d0020 = 2131558432;
        public static final int layout_7f0d000b = 2131558411;
        public static final int layout_7f0d0013 = 2131558419;
        /**
         * layout_7f0d00b6 = 2131558400 + 182 = 2131558582 is the lowest value of the second
         * cluster, which runs up to layout_7f0d00c8 = 2131558600.
         */
        public static final int layout_7f0d00b6 = 2131558582;
        public static final int layout_7f0d0005 = 2131558405;
        public static final int layout_7f0d000c = 2131558412;
        public static final int layout_7f0d0014 = 2131558420;
        public static final int layout_7f0d0024;
        public static final int layout_7f0d0001 = 2131558401;
        public static final int layout_7f0d0021 = 2131558433;
        public static final int layout_7f0d000d = 2131558413;

        static {
            // The four Layout blank finals are assigned in the order 25, 22, 23, 24. Each value is
            // 2131558400 plus the suffix; for example, 0x22 = 34 gives 2131558434.
            layout_7f0d0025 = 2131558437;
            layout_7f0d0022 = 2131558434;
            layout_7f0d0023 = 2131558435;
            layout_7f0d0024 = 2131558436;
        }

        private Layout() {}
    }

    /**
     * Like Integer, this nested String hides java.lang.String inside ResourceIds. A String-typed
     * field or parameter added here would therefore refer to this holder, not to text, so write
     * java.lang.String there. Its nine blank finals (suffixes 27, 29, 2a, 2b, 2c, 2d, 3a, 3b and
     * 3c) are set in the static block.
     */
    public static final class String {
        public static final int string_7f120030 = 2131886128;
        public static final int string_7f12001a = 2131886106;
        public static final int string_7f120031 = 2131886129;
        public static final int string_7f120006 = 2131886086;
        public static final int string_7f120032 = 2131886130;
        public static final int string_7f120002 = 2131886082;
        public static final int string_7f120007 = 2131886087;
        public static final int string_7f120008 = 2131886088;
        public static final int string_7f120009 = 2131886089;
        /**
         * This blank final is given 2131886080 + 0x27 (39) = 2131886119 in the static block. The
         * literal string_7f120028 = 2131886120 is one higher, matching its suffix.
         */
        public static final int string_7f120027;
        public static final int string_7f120033 = 2131886131;
        public static final int string_7f120015 = 2131886101;
        public static final int string_7f120034 = 2131886132;
        public static final int string_7f120003 = 2131886083;
        public static final int string_7f120016 = 2131886102;
        public static final int string_7f120035 = 2131886133;
        public static final int string_7f12000a = 2131886090;
        public static final int string_7f120017 = 2131886103;
        public static final int string_7f120036 = 2131886134;
        public static final int string_7f120004 = 2131886084;
        public static final int string_7f120037 = 2131886135;
        public static final int string_7f120038 = 2131886136;
        public static final int string_7f12002d;
        public static final int string_7f12000e = 2131886094;
        public static final int string_7f12002e = 2131886126;
        public static final int string_7f12002a;
        public static final int string_7f120039 = 2131886137;
        /**
         * string_7f12003a to string_7f12003c form a run of three blank finals set to 2131886138,
         * 2131886139 and 2131886140. string_7f120039 before them and string_7f12003d after them
         * are literals.
         */
        public static final int string_7f12003a;
        public static final int string_7f12003b;
        public static final int string_7f12003c;
        public static final int string_7f12003d = 2131886141;
        public static final int string_7f12000f = 2131886095;
        /**
         * string_7f120000 = 2131886080 is the base of String values; the largest suffix declared
         * is 0x109.
         */
        public static final int string_7f120000 = 2131886080;
        /**
         * string_7f120108 = 2131886080 + 264 = 2131886344 and string_7f120109 lie well above the
         * other String suffixes, which stop at 0x3d.
         */
        public static final int string_7f120108 = 2131886344;
        public static final int string_7f120109 = 2131886345;
        public static final int string_7f120018 = 2131886104;
        public static final int string_7f120019 = 2131886105;
        public static final int string_7f12002b;
        public static final int string_7f120010 = 2131886096;
        public static final int string_7f120011 = 2131886097;
        public static final int string_7f120012 = 2131886098;
        public static final int string_7f120028 = 2131886120;
        public static final int string_7f12000b = 2131886091;
        public static final int string_7f120013 = 2131886099;
        public static final int string_7f12002f = 2131886127;
        public static final int string_7f120005 = 2131886085;
        public static final int string_7f12000c = 2131886092;
        public static final int string_7f120014 = 2131886100;
        public static final int string_7f12002c;
        public static final int string_7f120001 = 2131886081;
        public static final int string_7f120029;
        public static final int string_7f12000d = 2131886093;

        static {
            // There are nine assignments, one per blank final in String, in an order unrelated to
            // their suffixes. Reading any String field assigned here runs this block first.
            string_7f120027 = 2131886119;
            string_7f12002d = 2131886125;
            string_7f12002a = 2131886122;
            string_7f12003a = 2131886138;
            string_7f12003b = 2131886139;
            string_7f12003c = 2131886140;
            string_7f12002b = 2131886123;
            string_7f12002c = 2131886124;
            string_7f120029 = 2131886121;
        }

        /**
         * Inside ResourceIds, new String() would call this private constructor rather than create
         * a java.lang.String, because the nested class wins the simple name.
         */
        private String() {}
    }

    /**
     * Style holds 364 fields, from style_7f130000 = 2131951616 to style_7f13031f = 2131951616 +
     * 799 = 2131952415. Its four blank finals all lie in the last few suffixes, 0x31b to 0x31f.
     */
    public static final class Style {
        public static final int style_7f13006c = 2131951724;
        public static final int style_7f1300a7 = 2131951783;
        public static final int style_7f130124 = 2131951908;
        public static final int style_7f13017d = 2131951997;
        public static final int style_7f1301c4 = 2131952068;
        public static final int style_7f130264 = 2131952228;
        public static final int style_7f13006d = 2131951725;
        public static final int style_7f1300a8 = 2131951784;
        public static final int style_7f130129 = 2131951913;
        public static final int style_7f13017e = 2131951998;
        public static final int style_7f1301c5 = 2131952069;
        public static final int style_7f130265 = 2131952229;
        public static final int style_7f13006e = 2131951726;
        public static final int style_7f1300ae = 2131951790;
        public static final int style_7f13012a = 2131951914;
        public static final int style_7f13017f = 2131951999;
        public static final int style_7f1301c8 = 2131952072;
        public static final int style_7f130266 = 2131952230;
        public static final int style_7f13006f = 2131951727;
        public static final int style_7f1300af = 2131951791;
        public static final int style_7f13012b = 2131951915;
        public static final int style_7f130180 = 2131952000;
        public static final int style_7f1301c6 = 2131952070;
        public static final int style_7f130267 = 2131952231;
        public static final int style_7f130070 = 2131951728;
        public static final int style_7f1300a9 = 2131951785;
        public static final int style_7f13012c = 2131951916;
        public static final int style_7f130181 = 2131952001;
        public static final int style_7f1301c7 = 2131952071;
        public static final int style_7f130268 = 2131952232;
        public static final int style_7f130071 = 2131951729;
        public static final int style_7f1300aa = 2131951786;
        public static final int style_7f13012d = 2131951917;
        public static final int style_7f130182 = 2131952002;
        public static final int style_7f1301ca = 2131952074;
        public static final int style_7f130269 = 2131952233;
        public static final int style_7f13004a = 2131951690;
        public static final int style_7f1300ab = 2131951787;
        public static final int style_7f13012e = 2131951918;
        public static final int style_7f130183 = 2131952003;
        public static final int style_7f1301cb = 2131952075;
        public static final int style_7f13026a = 2131952234;
        public static final int style_7f13004b = 2131951691;
        public static final int style_7f1300ac = 2131951788;
        public static final int style_7f13012f = 2131951919;
        public static final int style_7f130184 = 2131952004;
        public static final int style_7f1301cc = 2131952076;
        public static final int style_7f13026b = 2131952235;
        public static final int style_7f13004c = 2131951692;
        public static final int style_7f1300ad = 2131951789;
        public static final int style_7f130130 = 2131951920;
        public static final int style_7f130185 = 2131952005;
        public static final int style_7f1301cf = 2131952079;
        public static final int style_7f13026c = 2131952236;
        public static final int style_7f130050 = 2131951696;
        public static final int style_7f1300b0 = 2131951792;
        public static final int style_7f130131 = 2131951921;
        public static final int style_7f130186 = 2131952006;
        public static final int style_7f1301cd = 2131952077;
        public static final int style_7f13026d = 2131952237;
        public static final int style_7f13004d = 2131951693;
        public static final int style_7f1300b1 = 2131951793;
        public static final int style_7f130132 = 2131951922;
        public static final int style_7f130187 = 2131952007;
        public static final int style_7f1301ce = 2131952078;
        public static final int style_7f13026e = 2131952238;
        public static final int style_7f13004e = 2131951694;
        public static final int style_7f1300b2 = 2131951794;
        public static final int style_7f130133 = 2131951923;
        public static final int style_7f130188 = 2131952008;
        public static final int style_7f1301d0 = 2131952080;
        public static final int style_7f13026f = 2131952239;
        public static final int style_7f13004f = 2131951695;
        public static final int style_7f1300b3 = 2131951795;
        public static final int style_7f130134 = 2131951924;
        public static final int style_7f130189 = 2131952009;
        public static final int style_7f1301d1 = 2131952081;
        public static final int style_7f130270 = 2131952240;
        public static final int style_7f130051 = 2131951697;
        public static final int style_7f1300b4 = 2131951796;
        public static final int style_7f130135 = 2131951925;
        public static final int style_7f13018a = 2131952010;
        public static final int style_7f13023d = 2131952189;
        public static final int style_7f130271 = 2131952241;
        public static final int style_7f130052 = 2131951698;
        public static final int style_7f1300b5 = 2131951797;
        public static final int style_7f130136 = 2131951926;
        public static final int style_7f13018b = 2131952011;
        public static final int style_7f13023e = 2131952190;
        public static final int style_7f130272 = 2131952242;
        public static final int style_7f130053 = 2131951699;
        public static final int style_7f1300b6 = 2131951798;
        public static final int style_7f130137 = 2131951927;
        public static final int style_7f13018c = 2131952012;
        public static final int style_7f13023f = 2131952191;
        public static final int style_7f130273 = 2131952243;
        public static final int style_7f130057 = 2131951703;
        public static final int style_7f1300b7 = 2131951799;
        public static final int style_7f130138 = 2131951928;
        public static final int style_7f13018d = 2131952013;
        public static final int style_7f130240 = 2131952192;
        public static final int style_7f130274 = 2131952244;
        public static final int style_7f130054 = 2131951700;
        public static final int style_7f1300b8 = 2131951800;
        public static final int style_7f130139 = 2131951929;
        public static final int style_7f13018e = 2131952014;
        public static final int style_7f130241 = 2131952193;
        public static final int style_7f130275 = 2131952245;
        public static final int style_7f130055 = 2131951701;
        public static final int style_7f1300b9 = 2131951801;
        public static final int style_7f13013f = 2131951935;
        public static final int style_7f13018f = 2131952015;
        public static final int style_7f130242 = 2131952194;
        public static final int style_7f130276 = 2131952246;
        public static final int style_7f130056 = 2131951702;
        public static final int style_7f1300ba = 2131951802;
        public static final int style_7f13013a = 2131951930;
        public static final int style_7f130190 = 2131952016;
        public static final int style_7f130243 = 2131952195;
        public static final int style_7f130277 = 2131952247;
        public static final int style_7f13008b = 2131951755;
        public static final int style_7f1300bb = 2131951803;
        public static final int style_7f13013b = 2131951931;
        public static final int style_7f130191 = 2131952017;
        public static final int style_7f130244 = 2131952196;
        public static final int style_7f130278 = 2131952248;
        public static final int style_7f130083 = 2131951747;
        public static final int style_7f1300bc = 2131951804;
        public static final int style_7f13013c = 2131951932;
        public static final int style_7f130192 = 2131952018;
        public static final int style_7f130245 = 2131952197;
        public static final int style_7f130279 = 2131952249;
        public static final int style_7f130084 = 2131951748;
        public static final int style_7f1300bd = 2131951805;
        public static final int style_7f13013d = 2131951933;
        public static final int style_7f130193 = 2131952019;
        public static final int style_7f130246 = 2131952198;
        public static final int style_7f13027a = 2131952250;
        public static final int style_7f130085 = 2131951749;
        public static final int style_7f1300be = 2131951806;
        public static final int style_7f13013e = 2131951934;
        public static final int style_7f130194 = 2131952020;
        public static final int style_7f130247 = 2131952199;
        public static final int style_7f13027b = 2131952251;
        public static final int style_7f130086 = 2131951750;
        public static final int style_7f1300bf = 2131951807;
        public static final int style_7f130140 = 2131951936;
        public static final int style_7f130195 = 2131952021;
        public static final int style_7f130248 = 2131952200;
        public static final int style_7f13027c = 2131952252;
        public static final int style_7f13008c = 2131951756;
        public static final int style_7f1300c0 = 2131951808;
        public static final int style_7f130141 = 2131951937;
        public static final int style_7f130196 = 2131952022;
        public static final int style_7f13024e = 2131952206;
        public static final int style_7f13027d = 2131952253;
        public static final int style_7f13002d = 2131951661;
        public static final int style_7f13008d = 2131951757;
        public static final int style_7f1300c1 = 2131951809;
        public static final int style_7f130163 = 2131951971;
        public static final int style_7f130197 = 2131952023;
        public static final int style_7f13024f = 2131952207;
        public static final int style_7f13027e = 2131952254;
        public static final int style_7f130023 = 2131951651;
        public static final int style_7f13002e = 2131951662;
        public static final int style_7f13008e = 2131951758;
        public static final int style_7f1300c2 = 2131951810;
        public static final int style_7f130164 = 2131951972;
        public static final int style_7f130198 = 2131952024;
        public static final int style_7f130249 = 2131952201;
        public static final int style_7f13027f = 2131952255;
        public static final int style_7f13000c = 2131951628;
        public static final int style_7f13002f = 2131951663;
        public static final int style_7f13008f = 2131951759;
        public static final int style_7f1300c3 = 2131951811;
        public static final int style_7f130165 = 2131951973;
        public static final int style_7f130199 = 2131952025;
        public static final int style_7f13024a = 2131952202;
        public static final int style_7f130280 = 2131952256;
        public static final int style_7f130003 = 2131951619;
        public static final int style_7f13000d = 2131951629;
        public static final int style_7f13000e = 2131951630;
        public static final int style_7f13000f = 2131951631;
        public static final int style_7f130024 = 2131951652;
        public static final int style_7f130030 = 2131951664;
        public static final int style_7f130090 = 2131951760;
        public static final int style_7f1300c4 = 2131951812;
        public static final int style_7f130166 = 2131951974;
        public static final int style_7f13019a = 2131952026;
        public static final int style_7f13024b = 2131952203;
        public static final int style_7f130281 = 2131952257;
        public static final int style_7f13001e = 2131951646;
        public static final int style_7f130031 = 2131951665;
        public static final int style_7f130091 = 2131951761;
        public static final int style_7f1300c5 = 2131951813;
        public static final int style_7f130167 = 2131951975;
        public static final int style_7f13019b = 2131952027;
        public static final int style_7f13024c = 2131952204;
        public static final int style_7f130282 = 2131952258;
        public static final int style_7f130004 = 2131951620;
        public static final int style_7f13001f = 2131951647;
        public static final int style_7f130032 = 2131951666;
        public static final int style_7f130092 = 2131951762;
        public static final int style_7f1300c6 = 2131951814;
        public static final int style_7f130168 = 2131951976;
        public static final int style_7f13019c = 2131952028;
        public static final int style_7f13024d = 2131952205;
        public static final int style_7f130283 = 2131952259;
        public static final int style_7f130010 = 2131951632;
        public static final int style_7f130020 = 2131951648;
        public static final int style_7f130033 = 2131951667;
        public static final int style_7f130093 = 2131951763;
        public static final int style_7f1300c7 = 2131951815;
        public static final int style_7f130169 = 2131951977;
        public static final int style_7f1301b9 = 2131952057;
        public static final int style_7f130250 = 2131952208;
        public static final int style_7f130284 = 2131952260;
        public static final int style_7f130005 = 2131951621;
        public static final int style_7f130034 = 2131951668;
        public static final int style_7f130094 = 2131951764;
        public static final int style_7f1300c8 = 2131951816;
        public static final int style_7f13016a = 2131951978;
        public static final int style_7f1301ba = 2131952058;
        public static final int style_7f130251 = 2131952209;
        public static final int style_7f130285 = 2131952261;
        public static final int style_7f130035 = 2131951669;
        public static final int style_7f130099 = 2131951769;
        public static final int style_7f1300c9 = 2131951817;
        public static final int style_7f13016b = 2131951979;
        public static final int style_7f1301bb = 2131952059;
        public static final int style_7f130252 = 2131952210;
        public static final int style_7f130286 = 2131952262;
        public static final int style_7f13002a = 2131951658;
        public static final int style_7f130017 = 2131951639;
        public static final int style_7f13002b = 2131951659;
        public static final int style_7f130027 = 2131951655;
        public static final int style_7f130036 = 2131951670;
        public static final int style_7f130095 = 2131951765;
        public static final int style_7f1300ca = 2131951818;
        public static final int style_7f13016c = 2131951980;
        public static final int style_7f13020b = 2131952139;
        public static final int style_7f130253 = 2131952211;
        public static final int style_7f130287 = 2131952263;
        public static final int style_7f130037 = 2131951671;
        public static final int style_7f130096 = 2131951766;
        public static final int style_7f1300cb = 2131951819;
        public static final int style_7f13016d = 2131951981;
        public static final int style_7f13020c = 2131952140;
        public static final int style_7f130254 = 2131952212;
        /**
         * style_7f130305 = 2131951616 + 773 = 2131952389 is the highest Style value assigned by a
         * literal outside the final 0x31b to 0x31f run.
         */
        public static final int style_7f130305 = 2131952389;
        public static final int style_7f130038 = 2131951672;
        public static final int style_7f130097 = 2131951767;
        public static final int style_7f1300cc = 2131951820;
        public static final int style_7f13016e = 2131951982;
        public static final int style_7f13020d = 2131952141;
        public static final int style_7f130255 = 2131952213;
        /**
         * style_7f13031b, style_7f13031c, style_7f13031e and style_7f13031f are blank finals,
         * while style_7f13031d (2131952413) between them is a literal. Of these five consecutive
         * identifiers, only 31d can be used as a switch case label.
         */
        public static final int style_7f13031b;
        public static final int style_7f130039 = 2131951673;
        public static final int style_7f130098 = 2131951768;
        public static final int style_7f1300cd = 2131951821;
        public static final int style_7f13016f = 2131951983;
        public static final int style_7f13020e = 2131952142;
        public static final int style_7f130256 = 2131952214;
        public static final int style_7f13031c;
        public static final int style_7f13003a = 2131951674;
        public static final int style_7f13009a = 2131951770;
        public static final int style_7f1300ce = 2131951822;
        public static final int style_7f130170 = 2131951984;
        public static final int style_7f13020f = 2131952143;
        public static final int style_7f130257 = 2131952215;
        public static final int style_7f13031d = 2131952413;
        public static final int style_7f130018 = 2131951640;
        /**
         * style_7f130000 = 2131951616 is the lowest Style value and the base that each Style
         * suffix is added to.
         */
        public static final int style_7f130000 = 2131951616;
        public static final int style_7f13003b = 2131951675;
        public static final int style_7f13009b = 2131951771;
        public static final int style_7f1300cf = 2131951823;
        public static final int style_7f130171 = 2131951985;
        public static final int style_7f130210 = 2131952144;
        public static final int style_7f130258 = 2131952216;
        public static final int style_7f13031e;
        public static final int style_7f13003c = 2131951676;
        public static final int style_7f13009c = 2131951772;
        public static final int style_7f1300d0 = 2131951824;
        public static final int style_7f130172 = 2131951986;
        public static final int style_7f130211 = 2131952145;
        public static final int style_7f130259 = 2131952217;
        public static final int style_7f13031f;
        public static final int style_7f130021 = 2131951649;
        public static final int style_7f130022 = 2131951650;
        public static final int style_7f130028 = 2131951656;
        public static final int style_7f130019 = 2131951641;
        public static final int style_7f13003d = 2131951677;
        public static final int style_7f13009d = 2131951773;
        public static final int style_7f1300d1 = 2131951825;
        public static final int style_7f130173 = 2131951987;
        public static final int style_7f130212 = 2131952146;
        public static final int style_7f13025a = 2131952218;
        public static final int style_7f13003e = 2131951678;
        public static final int style_7f13009e = 2131951774;
        public static final int style_7f1300d2 = 2131951826;
        public static final int style_7f130174 = 2131951988;
        public static final int style_7f130213 = 2131952147;
        public static final int style_7f13025b = 2131952219;
        public static final int style_7f13001a = 2131951642;
        public static final int style_7f13003f = 2131951679;
        public static final int style_7f13009f = 2131951775;
        public static final int style_7f1300d3 = 2131951827;
        public static final int style_7f130175 = 2131951989;
        public static final int style_7f1301bc = 2131952060;
        public static final int style_7f13025c = 2131952220;
        public static final int style_7f13001b = 2131951643;
        public static final int style_7f130025 = 2131951653;
        public static final int style_7f130012 = 2131951634;
        public static final int style_7f13001c = 2131951644;
        public static final int style_7f13002c = 2131951660;
        public static final int style_7f130040 = 2131951680;
        public static final int style_7f1300a0 = 2131951776;
        public static final int style_7f1300d4 = 2131951828;
        public static final int style_7f130176 = 2131951990;
        public static final int style_7f1301bd = 2131952061;
        public static final int style_7f13025d = 2131952221;
        public static final int style_7f13000b = 2131951627;
        public static final int style_7f130011 = 2131951633;
        public static final int style_7f13001d = 2131951645;
        public static final int style_7f130029 = 2131951657;
        public static final int style_7f130001 = 2131951617;
        public static final int style_7f130041 = 2131951681;
        public static final int style_7f1300a1 = 2131951777;
        public static final int style_7f1300d5 = 2131951829;
        public static final int style_7f130177 = 2131951991;
        public static final int style_7f1301be = 2131952062;
        public static final int style_7f13025e = 2131952222;
        public static final int style_7f130042 = 2131951682;
        public static final int style_7f1300a2 = 2131951778;
        public static final int style_7f1300d6 = 2131951830;
        public static final int style_7f130178 = 2131951992;
        public static final int style_7f1301bf = 2131952063;
        public static final int style_7f13025f = 2131952223;
        public static final int style_7f130026 = 2131951654;
        public static final int style_7f130047 = 2131951687;
        public static final int style_7f1300a3 = 2131951779;
        public static final int style_7f1300e5 = 2131951845;
        public static final int style_7f130179 = 2131951993;
        public static final int style_7f1301c0 = 2131952064;
        public static final int style_7f130260 = 2131952224;
        public static final int style_7f130016 = 2131951638;
        public static final int style_7f130048 = 2131951688;
        public static final int style_7f1300a4 = 2131951780;
        public static final int style_7f1300e6 = 2131951846;
        public static final int style_7f13017a = 2131951994;
        public static final int style_7f1301c3 = 2131952067;
        public static final int style_7f130261 = 2131952225;
        public static final int style_7f130049 = 2131951689;
        public static final int style_7f1300a5 = 2131951781;
        public static final int style_7f1300e7 = 2131951847;
        public static final int style_7f13017b = 2131951995;
        public static final int style_7f1301c1 = 2131952065;
        public static final int style_7f130262 = 2131952226;
        public static final int style_7f13006b = 2131951723;
        public static final int style_7f1300a6 = 2131951782;
        public static final int style_7f130123 = 2131951907;
        public static final int style_7f13017c = 2131951996;
        public static final int style_7f1301c2 = 2131952066;
        public static final int style_7f130263 = 2131952227;

        static {
            // Each value is 2131951616 plus the suffix; for example, 0x31e = 798 gives 2131952414.
            // Together with the literal 2131952413, the five identifiers run without a gap.
            style_7f13031b = 2131952411;
            style_7f13031c = 2131952412;
            style_7f13031e = 2131952414;
            style_7f13031f = 2131952415;
        }

        private Style() {}
    }

    /**
     * Attribute sets, numbered in declaration order. Each {@code attrSetNN_i} constant is the
     * position of an attribute within {@code attrSetNN}.
     */
    public static final class Styleable {
        /**
         * attrSet01 is a blank final array of 29 entries, assigned near the end of the static
         * block below. final fixes only the reference, so any code holding the array can overwrite
         * entries, and every reader sees the change. The index constants attrSet01_0 to
         * attrSet01_28 match its length exactly, so attrSet01[attrSet01_28] is the last entry,
         * 2130969538.
         */
        public static final int[] attrSet01;
        /**
         * Index constants like this one are literals and therefore constant variables usable in
         * switch labels. attrSet01[attrSet01_0] is 2130968693 = 2130968576 + 0x75, which is
         * Attr.attr_7f040075.
         */
        public static final int attrSet01_0 = 0;
        public static final int attrSet01_1 = 1;
        public static final int attrSet01_2 = 2;
        public static final int attrSet01_3 = 3;
        public static final int attrSet01_4 = 4;
        public static final int attrSet01_5 = 5;
        public static final int attrSet01_6 = 6;
        public static final int attrSet01_7 = 7;
        public static final int attrSet01_8 = 8;
        public static final int attrSet01_9 = 9;
        public static final int attrSet01_10 = 10;
        public static final int attrSet01_11 = 11;
        public static final int attrSet01_12 = 12;
        public static final int attrSet01_13 = 13;
        public static final int attrSet01_14 = 14;
        public static final int attrSet01_15 = 15;
        public static final int attrSet01_16 = 16;
        public static final int attrSet01_17 = 17;
        public static final int attrSet01_18 = 18;
        public static final int attrSet01_19 = 19;
        public static final int attrSet01_20 = 20;
        public static final int attrSet01_21 = 21;
        /**
         * attrSet01_22 selects 2130969317 and attrSet01_13 selects 2130969041. The same numbers
         * sit at attrSet42_17 and attrSet05_3 respectively, so positions differ from set to set.
         */
        public static final int attrSet01_22 = 22;
        public static final int attrSet01_23 = 23;
        public static final int attrSet01_24 = 24;
        public static final int attrSet01_25 = 25;
        public static final int attrSet01_26 = 26;
        public static final int attrSet01_27 = 27;
        public static final int attrSet01_28 = 28;

        /**
         * attrSet02 holds one entry, 16842931, which is smaller than any Attr value. The same
         * number is also entry 0 of attrSet21 and of attrSet28.
         */
        public static final int[] attrSet02;
        public static final int attrSet02_0 = 0;

        /**
         * attrSet03 holds one entry, 16843071, which is also the first entry of attrSet17, where
         * attrSet17_0 selects it.
         */
        public static final int[] attrSet03;
        public static final int attrSet03_0 = 0;

        /**
         * attrSet04 is an empty array with no index constants. Its length is 0, a loop over it
         * does nothing, and any indexed read throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] attrSet04;

        /**
         * attrSet05 holds six Attr values. Five of them also occur in attrSet01 but at other
         * positions; for example, 2130969041 is attrSet05_3 here and attrSet01_13 there.
         * attrSet05_2 selects 2130968817 (Attr.attr_7f0400f1), which attrSet01 does not contain.
         */
        public static final int[] attrSet05;
        public static final int attrSet05_0 = 0;
        public static final int attrSet05_1 = 1;
        public static final int attrSet05_2 = 2;
        public static final int attrSet05_3 = 3;
        public static final int attrSet05_4 = 4;
        public static final int attrSet05_5 = 5;

        /**
         * attrSet06 holds two Attr values: attrSet06_0 gives 2130968973 (0x18d, attr_7f04018d) and
         * attrSet06_1 gives 2130969081 (0x1f9, attr_7f0401f9).
         */
        public static final int[] attrSet06;
        public static final int attrSet06_0 = 0;
        public static final int attrSet06_1 = 1;

        /**
         * attrSet07 has eight entries. attrSet07_0 gives 16842994, smaller than any Attr value,
         * and attrSet07_1 to attrSet07_7 give Attr values from 2130968754 (attr_7f0400b2) to
         * 2130969394 (attr_7f040332).
         */
        public static final int[] attrSet07;
        public static final int attrSet07_0 = 0;
        public static final int attrSet07_1 = 1;
        public static final int attrSet07_2 = 2;
        public static final int attrSet07_3 = 3;
        public static final int attrSet07_4 = 4;
        public static final int attrSet07_5 = 5;
        public static final int attrSet07_6 = 6;
        public static final int attrSet07_7 = 7;

        /**
         * attrSet08 and attrSet38 are filled with the same six numbers but are separate arrays.
         * attrSet08 == attrSet38 is false, java.util.Arrays.equals returns true for them, and
         * writing into one leaves the other unchanged.
         */
        public static final int[] attrSet08;
        public static final int attrSet08_0 = 0;
        public static final int attrSet08_1 = 1;
        public static final int attrSet08_2 = 2;
        public static final int attrSet08_3 = 3;
        public static final int attrSet08_4 = 4;
        public static final int attrSet08_5 = 5;

        /**
         * attrSet09 has two entries. Its second, 16843161 (attrSet09_1), is entry 0 in both
         * attrSet10 and attrSet39, so the constant that finds this value depends on which set is
         * being read.
         */
        public static final int[] attrSet09;
        public static final int attrSet09_0 = 0;
        public static final int attrSet09_1 = 1;

        /**
         * attrSet10 has four entries, all smaller than any Attr value, starting with 16843161 at
         * attrSet10_0.
         */
        public static final int[] attrSet10;
        public static final int attrSet10_0 = 0;
        public static final int attrSet10_1 = 1;
        public static final int attrSet10_2 = 2;
        public static final int attrSet10_3 = 3;

        /**
         * In attrSet11, attrSet11_0 gives 16843033, and attrSet11_1 to attrSet11_3 give the Attr
         * values 2130969407 (attr_7f04033f), 2130969522 (attr_7f0403b2) and 2130969523
         * (attr_7f0403b3).
         */
        public static final int[] attrSet11;
        public static final int attrSet11_0 = 0;
        public static final int attrSet11_1 = 1;
        public static final int attrSet11_2 = 2;
        public static final int attrSet11_3 = 3;

        /**
         * attrSet12's entry 0 is 16843074, which reappears as attrSet40_2. Entries 1 to 3 are the
         * consecutive Attr values 2130969517, 2130969518 and 2130969519, the fields attr_7f0403ad
         * to attr_7f0403af.
         */
        public static final int[] attrSet12;
        public static final int attrSet12_0 = 0;
        public static final int attrSet12_1 = 1;
        public static final int attrSet12_2 = 2;
        public static final int attrSet12_3 = 3;

        /**
         * attrSet13 has seven entries, none of them Attr values. Its first, 16842804, is also
         * entry 0 of attrSet14.
         */
        public static final int[] attrSet13;
        public static final int attrSet13_0 = 0;
        public static final int attrSet13_1 = 1;
        public static final int attrSet13_2 = 2;
        public static final int attrSet13_3 = 3;
        public static final int attrSet13_4 = 4;
        public static final int attrSet13_5 = 5;
        public static final int attrSet13_6 = 6;

        /**
         * attrSet14 has 21 entries at indices 0 to 20: one smaller value, then 20 Attr values. Its
         * entries at attrSet14_15, _16, _19 and _20 (2130969022, 2130969031, 2130969473 and
         * 2130969501) are also the last four entries of attrSet41, at positions 12 to 15.
         */
        public static final int[] attrSet14;
        public static final int attrSet14_0 = 0;
        public static final int attrSet14_1 = 1;
        public static final int attrSet14_2 = 2;
        public static final int attrSet14_3 = 3;
        public static final int attrSet14_4 = 4;
        public static final int attrSet14_5 = 5;
        public static final int attrSet14_6 = 6;
        public static final int attrSet14_7 = 7;
        public static final int attrSet14_8 = 8;
        public static final int attrSet14_9 = 9;
        public static final int attrSet14_10 = 10;
        public static final int attrSet14_11 = 11;
        public static final int attrSet14_12 = 12;
        public static final int attrSet14_13 = 13;
        public static final int attrSet14_14 = 14;
        public static final int attrSet14_15 = 15;
        public static final int attrSet14_16 = 16;
        public static final int attrSet14_17 = 17;
        public static final int attrSet14_18 = 18;
        public static final int attrSet14_19 = 19;
        public static final int attrSet14_20 = 20;

        /**
         * attrSet15 is the largest set, with 125 entries matched by attrSet15_0 to attrSet15_124.
         * It holds two values smaller than any Attr field, then 123 values in ascending order from
         * 2130968628 to 2130969593, the smallest and largest Attr values.
         */
        public static final int[] attrSet15;
        public static final int attrSet15_0 = 0;
        public static final int attrSet15_1 = 1;
        public static final int attrSet15_2 = 2;
        public static final int attrSet15_3 = 3;
        public static final int attrSet15_4 = 4;
        public static final int attrSet15_5 = 5;
        public static final int attrSet15_6 = 6;
        public static final int attrSet15_7 = 7;
        public static final int attrSet15_8 = 8;
        public static final int attrSet15_9 = 9;
        public static final int attrSet15_10 = 10;
        public static final int attrSet15_11 = 11;
        public static final int attrSet15_12 = 12;
        public static final int attrSet15_13 = 13;
        public static final int attrSet15_14 = 14;
        public static final int attrSet15_15 = 15;
        public static final int attrSet15_16 = 16;
        public static final int attrSet15_17 = 17;
        public static final int attrSet15_18 = 18;
        public static final int attrSet15_19 = 19;
        public static final int attrSet15_20 = 20;
        public static final int attrSet15_21 = 21;
        public static final int attrSet15_22 = 22;
        public static final int attrSet15_23 = 23;
        public static final int attrSet15_24 = 24;
        public static final int attrSet15_25 = 25;
        public static final int attrSet15_26 = 26;
        public static final int attrSet15_27 = 27;
        public static final int attrSet15_28 = 28;
        public static final int attrSet15_29 = 29;
        public static final int attrSet15_30 = 30;
        public static final int attrSet15_31 = 31;
        public static final int attrSet15_32 = 32;
        public static final int attrSet15_33 = 33;
        public static final int attrSet15_34 = 34;
        public static final int attrSet15_35 = 35;
        public static final int attrSet15_36 = 36;
        public static final int attrSet15_37 = 37;
        public static final int attrSet15_38 = 38;
        public static final int attrSet15_39 = 39;
        public static final int attrSet15_40 = 40;
        public static final int attrSet15_41 = 41;
        public static final int attrSet15_42 = 42;
        public static final int attrSet15_43 = 43;
        public static final int attrSet15_44 = 44;
        public static final int attrSet15_45 = 45;
        public static final int attrSet15_46 = 46;
        public static final int attrSet15_47 = 47;
        public static final int attrSet15_48 = 48;
        public static final int attrSet15_49 = 49;
        public static final int attrSet15_50 = 50;
        public static final int attrSet15_51 = 51;
        public static final int attrSet15_52 = 52;
        public static final int attrSet15_53 = 53;
        public static final int attrSet15_54 = 54;
        public static final int attrSet15_55 = 55;
        public static final int attrSet15_56 = 56;
        public static final int attrSet15_57 = 57;
        public static final int attrSet15_58 = 58;
        public static final int attrSet15_59 = 59;
        public static final int attrSet15_60 = 60;
        public static final int attrSet15_61 = 61;
        public static final int attrSet15_62 = 62;
        public static final int attrSet15_63 = 63;
        public static final int attrSet15_64 = 64;
        public static final int attrSet15_65 = 65;
        public static final int attrSet15_66 = 66;
        public static final int attrSet15_67 = 67;
        public static final int attrSet15_68 = 68;
        public static final int attrSet15_69 = 69;
        public static final int attrSet15_70 = 70;
        public static final int attrSet15_71 = 71;
        public static final int attrSet15_72 = 72;
        public static final int attrSet15_73 = 73;
        public static final int attrSet15_74 = 74;
        public static final int attrSet15_75 = 75;
        public static final int attrSet15_76 = 76;
        public static final int attrSet15_77 = 77;
        public static final int attrSet15_78 = 78;
        public static final int attrSet15_79 = 79;
        public static final int attrSet15_80 = 80;
        public static final int attrSet15_81 = 81;
        public static final int attrSet15_82 = 82;
        public static final int attrSet15_83 = 83;
        public static final int attrSet15_84 = 84;
        public static final int attrSet15_85 = 85;
        public static final int attrSet15_86 = 86;
        public static final int attrSet15_87 = 87;
        public static final int attrSet15_88 = 88;
        public static final int attrSet15_89 = 89;
        public static final int attrSet15_90 = 90;
        public static final int attrSet15_91 = 91;
        public static final int attrSet15_92 = 92;
        public static final int attrSet15_93 = 93;
        public static final int attrSet15_94 = 94;
        public static final int attrSet15_95 = 95;
        public static final int attrSet15_96 = 96;
        public static final int attrSet15_97 = 97;
        public static final int attrSet15_98 = 98;
        public static final int attrSet15_99 = 99;
        public static final int attrSet15_100 = 100;
        public static final int attrSet15_101 = 101;
        public static final int attrSet15_102 = 102;
        public static final int attrSet15_103 = 103;
        public static final int attrSet15_104 = 104;
        public static final int attrSet15_105 = 105;
        public static final int attrSet15_106 = 106;
        public static final int attrSet15_107 = 107;
        public static final int attrSet15_108 = 108;
        public static final int attrSet15_109 = 109;
        public static final int attrSet15_110 = 110;
        public static final int attrSet15_111 = 111;
        public static final int attrSet15_112 = 112;
        public static final int attrSet15_113 = 113;
        public static final int attrSet15_114 = 114;
        public static final int attrSet15_115 = 115;
        public static final int attrSet15_116 = 116;
        public static final int attrSet15_117 = 117;
        public static final int attrSet15_118 = 118;
        public static final int attrSet15_119 = 119;
        public static final int attrSet15_120 = 120;
        public static final int attrSet15_121 = 121;
        public static final int attrSet15_122 = 122;
        public static final int attrSet15_123 = 123;
        /**
         * The highest index here is one less than the array's length of 125, so
         * attrSet15[attrSet15_124 + 1] would throw ArrayIndexOutOfBoundsException.
         */
        public static final int attrSet15_124 = 124;

        /**
         * attrSet16 has a single entry, 2130968672 = 2130968576 + 0x60, the value of
         * Attr.attr_7f040060, selected by attrSet16_0.
         */
        public static final int[] attrSet16;
        public static final int attrSet16_0 = 0;

        /**
         * attrSet17 has 13 entries: 16843071 and 16843072 first, then eleven Attr values.
         * attrSet17_12 selects the last, 2130968880 = 2130968576 + 0x130, which is attr_7f040130.
         */
        public static final int[] attrSet17;
        public static final int attrSet17_0 = 0;
        public static final int attrSet17_1 = 1;
        public static final int attrSet17_2 = 2;
        public static final int attrSet17_3 = 3;
        public static final int attrSet17_4 = 4;
        public static final int attrSet17_5 = 5;
        public static final int attrSet17_6 = 6;
        public static final int attrSet17_7 = 7;
        public static final int attrSet17_8 = 8;
        public static final int attrSet17_9 = 9;
        public static final int attrSet17_10 = 10;
        public static final int attrSet17_11 = 11;
        public static final int attrSet17_12 = 12;

        /**
         * attrSet18 has three entries. attrSet18_0 gives 16843173, which is also entry 0 of
         * attrSet26, and attrSet18_2 gives 2130968673, the value of attr_7f040061.
         */
        public static final int[] attrSet18;
        public static final int attrSet18_0 = 0;
        public static final int attrSet18_1 = 1;
        public static final int attrSet18_2 = 2;

        /**
         * attrSet19_0 gives 16843015. attrSet19_1 to _3 give 2130968752, 2130968759 and
         * 2130968760, the values of attr_7f0400b0, attr_7f0400b7 and attr_7f0400b8.
         */
        public static final int[] attrSet19;
        public static final int attrSet19_0 = 0;
        public static final int attrSet19_1 = 1;
        public static final int attrSet19_2 = 2;
        public static final int attrSet19_3 = 3;

        /**
         * attrSet20 holds two Attr values: 2130969113 (attr_7f040219) at attrSet20_0 and
         * 2130969421 (attr_7f04034d) at attrSet20_1.
         */
        public static final int[] attrSet20;
        public static final int attrSet20_0 = 0;
        public static final int attrSet20_1 = 1;

        /**
         * attrSet21 has seven entries: 16842931 at attrSet21_0, then Attr values lying 0x222,
         * 0x223, 0x224, 0x251, 0x25a and 0x25b above 2130968576, that is 2130969122 to 2130969179.
         */
        public static final int[] attrSet21;
        public static final int attrSet21_0 = 0;
        public static final int attrSet21_1 = 1;
        public static final int attrSet21_2 = 2;
        public static final int attrSet21_3 = 3;
        public static final int attrSet21_4 = 4;
        public static final int attrSet21_5 = 5;
        public static final int attrSet21_6 = 6;

        /**
         * attrSet22 has eight entries, all Attr values, from 2130968682 (attr_7f04006a) at
         * attrSet22_0 to 2130969505 (attr_7f0403a1) at attrSet22_7.
         */
        public static final int[] attrSet22;
        public static final int attrSet22_0 = 0;
        public static final int attrSet22_1 = 1;
        public static final int attrSet22_2 = 2;
        public static final int attrSet22_3 = 3;
        public static final int attrSet22_4 = 4;
        public static final int attrSet22_5 = 5;
        public static final int attrSet22_6 = 6;
        public static final int attrSet22_7 = 7;

        /**
         * attrSet23 holds seven consecutive numbers, so attrSet23[k] equals 2130969023 + k for
         * each k from 0 to 6; for example, attrSet23_6 gives 2130969029.
         */
        public static final int[] attrSet23;
        public static final int attrSet23_0 = 0;
        public static final int attrSet23_1 = 1;
        public static final int attrSet23_2 = 2;
        public static final int attrSet23_3 = 3;
        public static final int attrSet23_4 = 4;
        public static final int attrSet23_5 = 5;
        public static final int attrSet23_6 = 6;

        /**
         * attrSet24 has ten entries. Five values smaller than any Attr field sit at attrSet24_0 to
         * _4, followed by Attr values from 2130969021 (attr_7f0401bd) at attrSet24_5 to 2130969567
         * (attr_7f0403df) at attrSet24_9.
         */
        public static final int[] attrSet24;
        public static final int attrSet24_0 = 0;
        public static final int attrSet24_1 = 1;
        public static final int attrSet24_2 = 2;
        public static final int attrSet24_3 = 3;
        public static final int attrSet24_4 = 4;
        public static final int attrSet24_5 = 5;
        public static final int attrSet24_6 = 6;
        public static final int attrSet24_7 = 7;
        public static final int attrSet24_8 = 8;
        public static final int attrSet24_9 = 9;

        /**
         * attrSet25 has twelve entries, all smaller than any Attr value, from 16843165 at
         * attrSet25_0 to 16844051 at attrSet25_11.
         */
        public static final int[] attrSet25;
        public static final int attrSet25_0 = 0;
        public static final int attrSet25_1 = 1;
        public static final int attrSet25_2 = 2;
        public static final int attrSet25_3 = 3;
        public static final int attrSet25_4 = 4;
        public static final int attrSet25_5 = 5;
        public static final int attrSet25_6 = 6;
        public static final int attrSet25_7 = 7;
        public static final int attrSet25_8 = 8;
        public static final int attrSet25_9 = 9;
        public static final int attrSet25_10 = 10;
        public static final int attrSet25_11 = 11;

        /**
         * attrSet26 has two entries, 16843173 and 16844052, read with attrSet26_0 and attrSet26_1.
         */
        public static final int[] attrSet26;
        public static final int attrSet26_0 = 0;
        public static final int attrSet26_1 = 1;

        /**
         * attrSet27 has nine entries: five smaller values, then the Attr values 2130968930,
         * 2130968932, 2130969244 and 2130969374 at attrSet27_5 to _8. 2130968930 also sits at
         * attrSet01_11.
         */
        public static final int[] attrSet27;
        public static final int attrSet27_0 = 0;
        public static final int attrSet27_1 = 1;
        public static final int attrSet27_2 = 2;
        public static final int attrSet27_3 = 3;
        public static final int attrSet27_4 = 4;
        public static final int attrSet27_5 = 5;
        public static final int attrSet27_6 = 6;
        public static final int attrSet27_7 = 7;
        public static final int attrSet27_8 = 8;

        /**
         * attrSet28 has four entries, none of them Attr values. It starts with 16842931, the
         * single entry of attrSet02.
         */
        public static final int[] attrSet28;
        public static final int attrSet28_0 = 0;
        public static final int attrSet28_1 = 1;
        public static final int attrSet28_2 = 2;
        public static final int attrSet28_3 = 3;

        /**
         * attrSet29 has two consecutive entries: 16843436 at attrSet29_0 and 16843437 at
         * attrSet29_1.
         */
        public static final int[] attrSet29;
        public static final int attrSet29_0 = 0;
        public static final int attrSet29_1 = 1;

        /**
         * attrSet30 has six entries. The first five also appear in attrSet31, at positions 1, 2,
         * 4, 5 and 6 there, while attrSet30_5 gives 16843232, which attrSet31 does not hold.
         */
        public static final int[] attrSet30;
        public static final int attrSet30_0 = 0;
        public static final int attrSet30_1 = 1;
        public static final int attrSet30_2 = 2;
        public static final int attrSet30_3 = 3;
        public static final int attrSet30_4 = 4;
        public static final int attrSet30_5 = 5;

        /**
         * attrSet31 has 23 entries: 13 smaller values at indices 0 to 12, then ten Attr values,
         * from 2130968641 (attr_7f040041) at attrSet31_13 to 2130969545 (attr_7f0403c9) at
         * attrSet31_22.
         */
        public static final int[] attrSet31;
        public static final int attrSet31_0 = 0;
        public static final int attrSet31_1 = 1;
        public static final int attrSet31_2 = 2;
        public static final int attrSet31_3 = 3;
        public static final int attrSet31_4 = 4;
        public static final int attrSet31_5 = 5;
        public static final int attrSet31_6 = 6;
        public static final int attrSet31_7 = 7;
        public static final int attrSet31_8 = 8;
        public static final int attrSet31_9 = 9;
        public static final int attrSet31_10 = 10;
        public static final int attrSet31_11 = 11;
        public static final int attrSet31_12 = 12;
        public static final int attrSet31_13 = 13;
        public static final int attrSet31_14 = 14;
        public static final int attrSet31_15 = 15;
        public static final int attrSet31_16 = 16;
        public static final int attrSet31_17 = 17;
        public static final int attrSet31_18 = 18;
        public static final int attrSet31_19 = 19;
        public static final int attrSet31_20 = 20;
        public static final int attrSet31_21 = 21;
        public static final int attrSet31_22 = 22;

        /**
         * attrSet32 has nine entries: seven smaller values, then 2130969322 (attr_7f0402ea) at
         * attrSet32_7 and 2130969426 (attr_7f040352) at attrSet32_8.
         */
        public static final int[] attrSet32;
        public static final int attrSet32_0 = 0;
        public static final int attrSet32_1 = 1;
        public static final int attrSet32_2 = 2;
        public static final int attrSet32_3 = 3;
        public static final int attrSet32_4 = 4;
        public static final int attrSet32_5 = 5;
        public static final int attrSet32_6 = 6;
        public static final int attrSet32_7 = 7;
        public static final int attrSet32_8 = 8;

        /**
         * attrSet33 has three entries. attrSet33_2 gives 2130969283, the value of attr_7f0402c3,
         * and 16843126 at attrSet33_0 is also attrSet37_1.
         */
        public static final int[] attrSet33;
        public static final int attrSet33_0 = 0;
        public static final int attrSet33_1 = 1;
        public static final int attrSet33_2 = 2;

        /**
         * attrSet34 holds just 2130969415, the value of attr_7f040347, at attrSet34_0.
         */
        public static final int[] attrSet34;
        public static final int attrSet34_0 = 0;

        /**
         * attrSet35 holds two Attr values: 2130969285 (attr_7f0402c5) and 2130969291
         * (attr_7f0402cb).
         */
        public static final int[] attrSet35;
        public static final int attrSet35_0 = 0;
        public static final int attrSet35_1 = 1;

        /**
         * attrSet36 has 17 entries: four smaller values, then 13 Attr values from 2130968810
         * (attr_7f0400ea) at attrSet36_4 to 2130969577 (attr_7f0403e9) at attrSet36_16. Its first
         * entry, 16842970, is also attrSet43_1.
         */
        public static final int[] attrSet36;
        public static final int attrSet36_0 = 0;
        public static final int attrSet36_1 = 1;
        public static final int attrSet36_2 = 2;
        public static final int attrSet36_3 = 3;
        public static final int attrSet36_4 = 4;
        public static final int attrSet36_5 = 5;
        public static final int attrSet36_6 = 6;
        public static final int attrSet36_7 = 7;
        public static final int attrSet36_8 = 8;
        public static final int attrSet36_9 = 9;
        public static final int attrSet36_10 = 10;
        public static final int attrSet36_11 = 11;
        public static final int attrSet36_12 = 12;
        public static final int attrSet36_13 = 13;
        public static final int attrSet36_14 = 14;
        public static final int attrSet36_15 = 15;
        public static final int attrSet36_16 = 16;

        /**
         * attrSet37 has five entries: four smaller values, then 2130969317 (attr_7f0402e5) at
         * attrSet37_4.
         */
        public static final int[] attrSet37;
        public static final int attrSet37_0 = 0;
        public static final int attrSet37_1 = 1;
        public static final int attrSet37_2 = 2;
        public static final int attrSet37_3 = 3;
        public static final int attrSet37_4 = 4;

        /**
         * attrSet38 repeats attrSet08's contents position for position; for example, attrSet38_4
         * and attrSet08_4 both select 16843532.
         */
        public static final int[] attrSet38;
        public static final int attrSet38_0 = 0;
        public static final int attrSet38_1 = 1;
        public static final int attrSet38_2 = 2;
        public static final int attrSet38_3 = 3;
        public static final int attrSet38_4 = 4;
        public static final int attrSet38_5 = 5;

        /**
         * attrSet39 has a single entry, 16843161, which attrSet39_0 selects. The same number is
         * attrSet09_1 and attrSet10_0.
         */
        public static final int[] attrSet39;
        public static final int attrSet39_0 = 0;

        /**
         * attrSet40 has 14 entries: 16843044, 16843045 and 16843074 at indices 0 to 2, then eleven
         * Attr values from 2130969379 (attr_7f040323) at attrSet40_3 to 2130969558 (attr_7f0403d6)
         * at attrSet40_13.
         */
        public static final int[] attrSet40;
        public static final int attrSet40_0 = 0;
        public static final int attrSet40_1 = 1;
        public static final int attrSet40_2 = 2;
        public static final int attrSet40_3 = 3;
        public static final int attrSet40_4 = 4;
        public static final int attrSet40_5 = 5;
        public static final int attrSet40_6 = 6;
        public static final int attrSet40_7 = 7;
        public static final int attrSet40_8 = 8;
        public static final int attrSet40_9 = 9;
        public static final int attrSet40_10 = 10;
        public static final int attrSet40_11 = 11;
        public static final int attrSet40_12 = 12;
        public static final int attrSet40_13 = 13;

        /**
         * attrSet41 has 16 entries: twelve smaller values at indices 0 to 11, and four Attr values
         * at 12 to 15. Those four are 2130969022, 2130969031, 2130969473 and 2130969501, the
         * fields attr_7f0401be, attr_7f0401c7, attr_7f040381 and attr_7f04039d.
         */
        public static final int[] attrSet41;
        public static final int attrSet41_0 = 0;
        public static final int attrSet41_1 = 1;
        public static final int attrSet41_2 = 2;
        public static final int attrSet41_3 = 3;
        public static final int attrSet41_4 = 4;
        public static final int attrSet41_5 = 5;
        public static final int attrSet41_6 = 6;
        public static final int attrSet41_7 = 7;
        public static final int attrSet41_8 = 8;
        public static final int attrSet41_9 = 9;
        public static final int attrSet41_10 = 10;
        public static final int attrSet41_11 = 11;
        public static final int attrSet41_12 = 12;
        public static final int attrSet41_13 = 13;
        public static final int attrSet41_14 = 14;
        public static final int attrSet41_15 = 15;

        /**
         * attrSet42 has 30 entries: 16842927 and 16843072, then 28 Attr values ending in the run
         * 2130969530 to 2130969537 at attrSet42_22 to _29. Its entries 2130968868 to 2130968873 at
         * positions 5 to 10 also fill attrSet01 positions 3 to 8.
         */
        public static final int[] attrSet42;
        public static final int attrSet42_0 = 0;
        public static final int attrSet42_1 = 1;
        public static final int attrSet42_2 = 2;
        public static final int attrSet42_3 = 3;
        public static final int attrSet42_4 = 4;
        public static final int attrSet42_5 = 5;
        public static final int attrSet42_6 = 6;
        public static final int attrSet42_7 = 7;
        public static final int attrSet42_8 = 8;
        public static final int attrSet42_9 = 9;
        public static final int attrSet42_10 = 10;
        public static final int attrSet42_11 = 11;
        public static final int attrSet42_12 = 12;
        public static final int attrSet42_13 = 13;
        public static final int attrSet42_14 = 14;
        public static final int attrSet42_15 = 15;
        public static final int attrSet42_16 = 16;
        public static final int attrSet42_17 = 17;
        public static final int attrSet42_18 = 18;
        public static final int attrSet42_19 = 19;
        public static final int attrSet42_20 = 20;
        public static final int attrSet42_21 = 21;
        public static final int attrSet42_22 = 22;
        public static final int attrSet42_23 = 23;
        public static final int attrSet42_24 = 24;
        public static final int attrSet42_25 = 25;
        public static final int attrSet42_26 = 26;
        public static final int attrSet42_27 = 27;
        public static final int attrSet42_28 = 28;
        public static final int attrSet42_29 = 29;

        /**
         * attrSet43 has five entries: 16842752 and 16842970, then 2130969287 (attr_7f0402c7),
         * 2130969290 (attr_7f0402ca) and 2130969503 (attr_7f04039f) at attrSet43_2 to _4.
         */
        public static final int[] attrSet43;
        public static final int attrSet43_0 = 0;
        public static final int attrSet43_1 = 1;
        public static final int attrSet43_2 = 2;
        public static final int attrSet43_3 = 3;
        public static final int attrSet43_4 = 4;

        /**
         * attrSet44 has three entries: 16842964 at attrSet44_0, then the consecutive Attr values
         * 2130968702 and 2130968703, which are attr_7f04007e and attr_7f04007f.
         */
        public static final int[] attrSet44;
        public static final int attrSet44_0 = 0;
        public static final int attrSet44_1 = 1;
        public static final int attrSet44_2 = 2;

        /**
         * attrSet45 has three entries, none of them Attr values: 16842960, 16842994 and 16842995.
         * The middle one is also attrSet07_0.
         */
        public static final int[] attrSet45;
        public static final int attrSet45_0 = 0;
        public static final int attrSet45_1 = 1;
        public static final int attrSet45_2 = 2;

        /**
         * attrSet46 holds six Attr values, from 2130968847 (attr_7f04010f) to 2130968857
         * (attr_7f040119). Unlike every other set, its index constants are blank finals.
         */
        public static final int[] attrSet46;
        /**
         * attrSet46_0 to attrSet46_5 are declared without values and filled in the static block,
         * so they are not constant variables. They cannot be switch case labels, and reading one
         * first runs Styleable's static initializer, which also builds every attrSet array.
         */
        public static final int attrSet46_0;
        public static final int attrSet46_1;
        public static final int attrSet46_2;
        public static final int attrSet46_3;
        public static final int attrSet46_4;
        public static final int attrSet46_5;

        static {
            // The static block assigns every blank final in Styleable exactly once: first the six
            // attrSet46 indices, then the 46 arrays in numeric order. No statement reads another
            // field, so this order has no effect on the results.
            attrSet46_0 = 0;
            attrSet46_1 = 1;
            attrSet46_2 = 2;
            attrSet46_3 = 3;
            attrSet46_4 = 4;
            attrSet46_5 = 5;
            // Within each array the entries are in ascending numeric order, and each index
            // constant equals its entry's position. Inserting a value anywhere but the end shifts
            // the later entries, so every index constant past that point would have to grow by one
            // to keep selecting the same value.
            attrSet01 = new int[]{2130968693, 2130968700, 2130968701, 2130968868, 2130968869, 2130968870, 2130968871,
                    2130968872, 2130968873, 2130968912, 2130968929, 2130968930, 2130968954, 2130969041, 2130969048,
                    2130969056, 2130969057, 2130969060, 2130969075, 2130969094, 2130969205, 2130969270, 2130969317,
                    2130969324, 2130969325, 2130969428, 2130969431, 2130969528, 2130969538};
            // attrSet02 is built as a one-element array of length 1, so attrSet02_0 is its only
            // valid index.
            attrSet02 = new int[]{16842931};
            attrSet03 = new int[]{16843071};
            attrSet04 = new int[0];
            attrSet05 = new int[]{2130968693, 2130968700, 2130968817, 2130969041, 2130969431, 2130969538};
            attrSet06 = new int[]{2130968973, 2130969081};
            attrSet07 = new int[]{16842994, 2130968754, 2130968755, 2130969194, 2130969195, 2130969266, 2130969381, 2130969394};
            attrSet08 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrSet09 = new int[]{16842960, 16843161};
            attrSet10 = new int[]{16843161, 16843849, 16843850, 16843851};
            attrSet11 = new int[]{16843033, 2130969407, 2130969522, 2130969523};
            attrSet12 = new int[]{16843074, 2130969517, 2130969518, 2130969519};
            attrSet13 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            attrSet14 = new int[]{16842804, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968938, 2130968939,
                    2130968940, 2130968941, 2130968943, 2130968944, 2130968945, 2130968946, 2130968998, 2130969022,
                    2130969031, 2130969117, 2130969187, 2130969473, 2130969501};
            // The attrSet15 literal spans sixteen source lines: 8 entries on the first, 8 on each
            // of the next fourteen and 5 on the last. That gives 8 + 14 × 8 + 5 = 125, which is
            // why the index constants stop at attrSet15_124.
            attrSet15 = new int[]{16842839, 16842926, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633,
                    2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968642,
                    2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650,
                    2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658,
                    2130968662, 2130968668, 2130968669, 2130968670, 2130968671, 2130968685, 2130968729, 2130968747,
                    2130968748, 2130968749, 2130968750, 2130968751, 2130968757, 2130968758, 2130968770, 2130968779,
                    2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968838,
                    2130968839, 2130968846, 2130968883, 2130968926, 2130968927, 2130968928, 2130968931, 2130968933,
                    2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130969056, 2130969072, 2130969190,
                    2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
                    2130969201, 2130969202, 2130969203, 2130969204, 2130969292, 2130969293, 2130969294, 2130969316,
                    2130969318, 2130969329, 2130969331, 2130969332, 2130969333, 2130969358, 2130969360, 2130969361,
                    2130969362, 2130969404, 2130969405, 2130969440, 2130969484, 2130969486, 2130969487, 2130969488,
                    2130969490, 2130969491, 2130969492, 2130969493, 2130969496, 2130969497, 2130969540, 2130969541,
                    2130969542, 2130969543, 2130969575, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
                    2130969589, 2130969590, 2130969591, 2130969592, 2130969593};
            attrSet16 = new int[]{2130968672};
            attrSet17 = new int[]{16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
                    2130968874, 2130968875, 2130968877, 2130968878, 2130968880};
            attrSet18 = new int[]{16843173, 16843551, 2130968673};
            attrSet19 = new int[]{16843015, 2130968752, 2130968759, 2130968760};
            attrSet20 = new int[]{2130969113, 2130969421};
            attrSet21 = new int[]{16842931, 2130969122, 2130969123, 2130969124, 2130969169, 2130969178, 2130969179};
            attrSet22 = new int[]{2130968682, 2130968683, 2130968707, 2130968824, 2130968942, 2130969035, 2130969403,
                    2130969505};
            // These seven consecutive values run from 0x7f0401bf to 0x7f0401c5, because 2130969023
            // − 2130968576 = 447 = 0x1bf.
            attrSet23 = new int[]{2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029};
            attrSet24 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969021, 2130969030, 2130969031,
                    2130969032, 2130969567};
            attrSet25 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                    16844049, 16844050, 16844051};
            attrSet26 = new int[]{16843173, 16844052};
            attrSet27 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968932, 2130969244,
                    2130969374};
            attrSet28 = new int[]{16842931, 16842996, 16842997, 16843137};
            attrSet29 = new int[]{16843436, 16843437};
            attrSet30 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            attrSet31 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                    16843235, 16843236, 16843237, 16843375, 2130968641, 2130968659, 2130968661, 2130968674, 2130968867,
                    2130969066, 2130969067, 2130969276, 2130969372, 2130969545};
            attrSet32 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969322, 2130969426};
            attrSet33 = new int[]{16843126, 16843465, 2130969283};
            attrSet34 = new int[]{2130969415};
            attrSet35 = new int[]{2130969285, 2130969291};
            attrSet36 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968810, 2130968859, 2130968920, 2130969037,
                    2130969068, 2130969118, 2130969326, 2130969327, 2130969356, 2130969357, 2130969427, 2130969435,
                    2130969577};
            attrSet37 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969317};
            // attrSet38 gets its own new array holding the same six literals as attrSet08, rather
            // than a reference to that array.
            attrSet38 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrSet39 = new int[]{16843161};
            attrSet40 = new int[]{16843044, 16843045, 16843074, 2130969379, 2130969406, 2130969438, 2130969439, 2130969441,
                    2130969511, 2130969512, 2130969513, 2130969550, 2130969557, 2130969558};
            attrSet41 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                    16843108, 16843692, 16844165, 2130969022, 2130969031, 2130969473, 2130969501};
            attrSet42 = new int[]{16842927, 16843072, 2130968753, 2130968818, 2130968819, 2130968868, 2130968869, 2130968870,
                    2130968871, 2130968872, 2130968873, 2130969205, 2130969206, 2130969237, 2130969245, 2130969267,
                    2130969268, 2130969317, 2130969428, 2130969429, 2130969430, 2130969528, 2130969530, 2130969531,
                    2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537};
            attrSet43 = new int[]{16842752, 16842970, 2130969287, 2130969290, 2130969503};
            attrSet44 = new int[]{16842964, 2130968702, 2130968703};
            attrSet45 = new int[]{16842960, 16842994, 16842995};
            // attrSet46 is the last field assigned. Once this block completes, Styleable is
            // initialized and every attrSet reference stays fixed, while the entries remain
            // writable through those references.
            attrSet46 = new int[]{2130968847, 2130968849, 2130968850, 2130968854, 2130968855, 2130968857};
        }

        /**
         * Styleable's private constructor, like those of the other holders, means its arrays and
         * indices are reached only as static members, for example
         * ResourceIds.Styleable.attrSet05[ResourceIds.Styleable.attrSet05_2], which yields
         * 2130968817.
         */
        private Styleable() {}
    }
}
