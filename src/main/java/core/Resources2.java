/*
 * Groups integer constants into nested holder classes, and in Styleable pairs int arrays with
 * index constants that point into them. Every non-array field is a static final int set from a
 * literal, so it is a compile-time constant: code that reads it has the number copied in when
 * compiled, and changing a value here does not reach that code until it is recompiled. The outer
 * class and every nested class have only a private constructor, so they act purely as namespaces.
 */
package core;

/*
    This class stores constants from the application resources.
*/
public final class Resources2
{
    /**
     * Values rise in declaration order; several of them reappear in the Styleable arrays, but
     * there as literals rather than references, so changing a number here does not update those
     * arrays.
     */
    public static final class Attr
    {
        public static final int attrNew = 2130968673;
        public static final int attrTry = 2130969021;
        public static final int attrCase = 2130969023;
        public static final int attrElse = 2130969024;
        public static final int attrGoto = 2130969025;
        public static final int attrThis = 2130969026;
        public static final int attrBreak = 2130969027;
        public static final int attrCatch = 2130969028;

        public static final int attrClass = 2130969030;
        public static final int attrConst = 2130969031;
        public static final int attrFinal = 2130969032;
        public static final int attrSuper = 2130969567;

        private Attr()
        {
        }
    }

    /**
     * Being compile-time constants, these can serve directly as case labels in a switch statement.
     */
    public static final class Color2
    {
        public static final int colorNew = 2131099945;
        public static final int colorTry = 2131099946;
        public static final int colorCase = 2131099962;
        public static final int colorElse = 2131099964;

        private Color2()
        {
        }
    }

    /**
     * Two runs of consecutive values: dimenNew to dimenBreak is one run and dimenCatch to
     * dimenDefault is the other.
     */
    public static final class Dimen
    {
        public static final int dimenNew = 2131165363;
        public static final int dimenTry = 2131165364;
        public static final int dimenCase = 2131165365;
        public static final int dimenElse = 2131165366;
        public static final int dimenGoto = 2131165367;
        public static final int dimenThis = 2131165368;
        public static final int dimenBreak = 2131165369;

        /**
         * The numbering jumps here from 2131165369 to 2131165683 and then climbs by one per field
         * up to dimenDefault at 2131165697.
         */
        public static final int dimenCatch = 2131165683;
        public static final int dimenClass = 2131165684;
        public static final int dimenConst = 2131165685;
        public static final int dimenFinal = 2131165686;
        public static final int dimenSuper = 2131165687;
        public static final int dimenThrow = 2131165688;
        public static final int dimenWhile = 2131165689;
        public static final int dimenImport = 2131165690;
        public static final int dimenNative = 2131165691;
        public static final int dimenPublic = 2131165692;
        public static final int dimenReturn = 2131165693;
        public static final int dimenStatic = 2131165694;
        public static final int dimenSwitch = 2131165695;
        public static final int dimenThrows = 2131165696;
        public static final int dimenDefault = 2131165697;

        private Dimen()
        {
        }
    }

    /**
     * One unbroken run: each field is one greater than the field before it, from 2131231110 up to
     * 2131231121.
     */
    public static final class Drawable2
    {
        public static final int drawableNew = 2131231110;
        public static final int drawableTry = 2131231111;
        public static final int drawableCase = 2131231112;
        public static final int drawableElse = 2131231113;
        public static final int drawableGoto = 2131231114;
        public static final int drawableThis = 2131231115;

        public static final int drawableBreak = 2131231116;
        public static final int drawableCatch = 2131231117;
        public static final int drawableClass = 2131231118;
        public static final int drawableConst = 2131231119;
        public static final int drawableFinal = 2131231120;
        public static final int drawableSuper = 2131231121;

        private Drawable2()
        {
        }
    }

    /**
     * Largest holder; all values are distinct and ascending, so each field can stand as its own
     * case label in a single switch.
     */
    public static final class Id
    {
        public static final int idNew = 2131361853;
        public static final int idTry = 2131361855;
        public static final int idCase = 2131361856;
        public static final int idElse = 2131361863;
        public static final int idGoto = 2131361867;
        public static final int idThis = 2131361886;
        public static final int idBreak = 2131361900;
        public static final int idCatch = 2131361930;
        public static final int idClass = 2131362100;

        public static final int idConst = 2131362123;
        public static final int idFinal = 2131362124;
        public static final int idSuper = 2131362134;
        public static final int idThrow = 2131362141;

        public static final int idWhile = 2131362201;
        public static final int idImport = 2131362202;
        public static final int idNative = 2131362286;
        public static final int idPublic = 2131362287;
        public static final int idReturn = 2131362288;
        public static final int idStatic = 2131362289;
        public static final int idSwitch = 2131362328;
        public static final int idThrows = 2131362329;
        public static final int idDefault = 2131362409;

        public static final int idExtends = 2131362410;
        public static final int idFinally = 2131362411;
        public static final int idPackage = 2131362417;
        public static final int idPrivate = 2131362418;
        public static final int idAbstract = 2131362435;
        public static final int idContinue = 2131362436;

        private Id()
        {
        }
    }

    /**
     * Within Resources2 the simple name Integer refers to this holder instead of
     * java.lang.Integer, so code in this file must spell out java.lang.Integer to reach the boxed
     * type.
     */
    public static final class Integer
    {
        public static final int integerNew = 2131427351;

        private Integer()
        {
        }
    }

    /**
     * Six fields in ascending order, reached as Resources2.Layout2.layoutNew and so on.
     */
    public static final class Layout2
    {
        public static final int layoutNew = 2131558582;
        public static final int layoutTry = 2131558583;
        public static final int layoutCase = 2131558590;
        public static final int layoutElse = 2131558591;
        public static final int layoutGoto = 2131558595;
        public static final int layoutThis = 2131558596;

        private Layout2()
        {
        }
    }

    /**
     * The class name Str and the field prefix string differ, so the field is reached as
     * Resources2.Str.stringNew.
     */
    public static final class Str
    {
        public static final int stringNew = 2131886345;

        private Str()
        {
        }
    }

    /**
     * Values ascend in declaration order, with a jump between styleGoto and styleThis.
     */
    public static final class Style
    {
        public static final int styleNew = 2131952019;
        public static final int styleTry = 2131952020;
        public static final int styleCase = 2131952022;
        public static final int styleElse = 2131952025;
        public static final int styleGoto = 2131952027;
        public static final int styleThis = 2131952262;
        public static final int styleBreak = 2131952263;

        private Style()
        {
        }
    }

    // Attribute arrays, each followed by the indices into it.
    public static final class Styleable
    {
        /**
         * The third entry has the same value as Attr.attrNew but is written as a literal; like
         * every array in Styleable, its entries are in ascending numeric order.
         */
        public static final int[] attrsGroupA =
        {
            16843173,
            16843551,
            2130968673,
        };

        /**
         * Each index is a position in attrsGroupA; inserting, removing or reordering entries there
         * shifts positions and makes these constants point at a different entry.
         */
        public static final int flagTry = 0;
        public static final int flagCase = 1;
        public static final int flagElse = 2;

        /**
         * The first six entries have the same values as Attr.attrCase through Attr.attrCatch, in
         * the same order.
         */
        public static final int[] attrsGroupB =
        {
            2130969023,
            2130969024,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
        };

        /**
         * Seven indices, 0 to 6, one per entry of attrsGroupB; for example flagCatch is 2 and so
         * selects the third entry, 2130969025, the value of Attr.attrGoto.
         */
        public static final int flagThis = 0;
        public static final int flagBreak = 1;
        public static final int flagCatch = 2;
        public static final int flagClass = 3;
        public static final int flagConst = 4;
        public static final int flagFinal = 5;
        public static final int flagSuper = 6;

        /**
         * Five entries below the Attr range come first, then the values of attrTry, attrClass,
         * attrConst, attrFinal and attrSuper; the ten indices that follow depend on this exact
         * order.
         */
        public static final int [] attrsGroupC =
        {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,

            2130969021,
            2130969030,
            2130969031,
            2130969032,
            2130969567,
        };

        /**
         * flagWhile at 0 selects 16844082, and flagExtends at 9, the last valid index, selects
         * 2130969567, the value of Attr.attrSuper.
         */
        public static final int flagWhile = 0;
        public static final int flagImport = 1;
        public static final int flagNative = 2;
        public static final int flagPublic = 3;
        public static final int flagReturn = 4;
        public static final int flagStatic = 5;
        public static final int flagSwitch = 6;
        public static final int flagThrows = 7;
        public static final int flagDefault = 8;
        public static final int flagExtends = 9;

        /**
         * Twelve entries, none equal to an Attr value, indexed 0 to 11 by the constants that
         * follow.
         */
        public static final int[] attrsGroupD =
        {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
        };

        /**
         * Indices run without gaps, so the constant for each entry is its position counted from 0.
         */
        public static final int flagPackage = 0;
        public static final int flagPrivate = 1;
        public static final int flagAbstract = 2;
        public static final int flagContinue = 3;
        public static final int flagStrictfp = 4;
        public static final int flagVolatile = 5;
        public static final int flagInterface = 6;
        public static final int flagProtected = 7;
        public static final int flagTransient = 8;
        public static final int flagImplements = 9;
        public static final int flagInstanceof = 10;
        /**
         * 11 is the last valid index; an index of 12 or more would throw
         * ArrayIndexOutOfBoundsException when used on attrsGroupD.
         */
        public static final int flagSynchronized = 11;

        /**
         * final fixes only the array reference, so any code can overwrite an element and every
         * reader then sees it; the first entry also appears in attrsGroupA, but the two arrays are
         * separate objects.
         */
        public static final int[] attrsGroupE =
        {
            16843173,
            16844052,
        };

        /**
         * Indices 0 and 1 into attrsGroupE, one per entry.
         */
        public static final int flagGroupEFirst = 0;
        public static final int flagGroupESecond = 1;

        private Styleable()
        {
        }
    }

    /**
     * Private so the outer class is never instantiated; it serves only to scope the nested
     * holders.
     */
    private Resources2()
    {
    }
}
