/*
 * Holds fixed integer identifiers in ten nested classes grouped by kind, so callers write a value
 * as, for example, R2.color.newId instead of its number. There are no methods and no shared state:
 * every field is a static final int or, in styleable only, an int array. The same field name
 * recurs across groups with unrelated numbers, so a name only has a meaning together with its
 * group. Several styleable arrays repeat attr values as literal numbers, which ties those two
 * groups together.
 */
package app.config3;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; its
 * values are reached only through the nested classes.
 */
public final class R2 {
  private R2() {}

  /**
   * Several values here reappear as literal entries in the styleable arrays below; for example
   * throwId and switchId together make up styleable.gotoAttrs, so changing a number here without
   * the matching array entry breaks that link.
   */
  public static final class attr {
    /**
     * Static final ints set from constant expressions are copied by the compiler into every class
     * that reads them, so an edited value takes effect there only after that class is recompiled.
     */
    public static final int breakId = 2130969026;
    public static final int caseId = 2130969021;
    public static final int catchId = 2130969027;
    public static final int classId = 2130969028;
    public static final int constId = 2130969030;
    public static final int elseId = 2130969023;
    public static final int finalId = 2130969031;
    public static final int gotoId = 2130969024;
    public static final int importId = 2130969123;
    public static final int nativeId = 2130969124;
    public static final int newId = 2130968673;
    public static final int publicId = 2130969169;
    public static final int returnId = 2130969178;
    public static final int staticId = 2130969179;
    public static final int superId = 2130969032;
    public static final int switchId = 2130969421;
    public static final int thisId = 2130969025;
    public static final int throwId = 2130969113;
    public static final int throwsId = 2130969567;
    public static final int tryId = 2130968885;
    public static final int whileId = 2130969122;

    /**
     * Every nested group has a private constructor like this one, so no group can be instantiated
     * and each holds only constants.
     */
    private attr() {}
  }

  /**
   * Each of these four names also occurs in attr and color with other numbers; caseId is
   * 2131099962 here but 2130969021 in attr.
   */
  public static final class bool {
    public static final int caseId = 2131099962;
    public static final int elseId = 2131099964;
    public static final int newId = 2131099945;
    public static final int tryId = 2131099946;

    private bool() {}
  }

  /**
   * Includes defaultId, which attr lacks; as elsewhere, newId here (2131165363) is unrelated to
   * newId in any other group.
   */
  public static final class color {
    public static final int breakId = 2131165369;
    public static final int caseId = 2131165365;
    public static final int catchId = 2131165683;
    public static final int classId = 2131165684;
    public static final int constId = 2131165685;
    public static final int defaultId = 2131165697;
    public static final int elseId = 2131165366;
    public static final int finalId = 2131165686;
    public static final int gotoId = 2131165367;
    public static final int importId = 2131165690;
    public static final int nativeId = 2131165691;
    public static final int newId = 2131165363;
    public static final int publicId = 2131165692;
    public static final int returnId = 2131165693;
    public static final int staticId = 2131165694;
    public static final int superId = 2131165687;
    public static final int switchId = 2131165695;
    public static final int thisId = 2131165368;
    public static final int throwId = 2131165688;
    public static final int throwsId = 2131165696;
    public static final int tryId = 2131165364;
    public static final int whileId = 2131165689;

    private color() {}
  }

  /**
   * A subset of the names used in color, with its own numbers; superId is 2131231121 here but
   * 2131361823 in id.
   */
  public static final class dimen {
    public static final int breakId = 2131231116;
    public static final int caseId = 2131231112;
    public static final int catchId = 2131231117;
    public static final int classId = 2131231118;
    public static final int constId = 2131231119;
    public static final int elseId = 2131231113;
    public static final int finalId = 2131231120;
    public static final int gotoId = 2131231114;
    public static final int newId = 2131231110;
    public static final int superId = 2131231121;
    public static final int thisId = 2131231115;
    public static final int tryId = 2131231111;

    private dimen() {}
  }

  /**
   * The largest group. Fields are listed by name, not by value: every keyword-style value lies
   * between 2131361812 and 2131361856, below every single-letter value, which starts at
   * 2131361863.
   */
  public static final class id {
    public static final int A = 2131362399;
    public static final int B = 2131362400;
    public static final int C = 2131362401;
    public static final int D = 2131362407;
    public static final int E = 2131362409;
    public static final int F = 2131362410;
    public static final int G = 2131362411;
    public static final int H = 2131362417;
    public static final int I = 2131362418;
    public static final int J = 2131362435;
    public static final int K = 2131362436;
    public static final int L = 2131362443;
    public static final int a = 2131361863;
    public static final int abstractId = 2131361838;
    public static final int b = 2131361867;
    public static final int breakId = 2131361818;
    public static final int c = 2131361886;
    public static final int caseId = 2131361814;
    public static final int catchId = 2131361819;
    public static final int classId = 2131361820;
    public static final int constId = 2131361821;
    public static final int continueId = 2131361839;
    public static final int d = 2131361900;
    public static final int defaultId = 2131361833;
    public static final int e = 2131361902;
    public static final int elseId = 2131361815;
    public static final int extendsId = 2131361834;
    public static final int f = 2131361930;
    public static final int finalId = 2131361822;
    public static final int finallyId = 2131361835;
    public static final int g = 2131361975;
    public static final int gotoId = 2131361816;
    public static final int h = 2131362018;
    public static final int i = 2131362100;
    public static final int implementsId = 2131361853;
    public static final int importId = 2131361826;
    public static final int instanceofId = 2131361855;
    public static final int interfaceId = 2131361842;
    public static final int j = 2131362123;
    public static final int k = 2131362124;
    public static final int l = 2131362134;
    public static final int m = 2131362141;
    public static final int n = 2131362198;
    public static final int nativeId = 2131361827;
    public static final int newId = 2131361812;
    public static final int o = 2131362201;
    public static final int p = 2131362202;
    public static final int packageId = 2131361836;
    public static final int privateId = 2131361837;
    public static final int protectedId = 2131361843;
    public static final int publicId = 2131361828;
    public static final int q = 2131362285;
    public static final int r = 2131362286;
    public static final int returnId = 2131361829;
    public static final int s = 2131362287;
    public static final int staticId = 2131361830;
    public static final int strictfpId = 2131361840;
    public static final int superId = 2131361823;
    public static final int switchId = 2131361831;
    public static final int synchronizedId = 2131361856;
    public static final int t = 2131362288;
    public static final int thisId = 2131361817;
    public static final int throwId = 2131361824;
    public static final int throwsId = 2131361832;
    public static final int transientId = 2131361844;
    public static final int tryId = 2131361813;
    public static final int u = 2131362289;
    public static final int v = 2131362326;
    public static final int volatileId = 2131361841;
    public static final int w = 2131362328;
    public static final int whileId = 2131361825;
    public static final int x = 2131362329;
    public static final int y = 2131362383;
    public static final int z = 2131362398;

    private id() {}
  }

  /**
   * newId and tryId are the only names found in all nine groups before styleable, and this group
   * holds just those two.
   */
  public static final class integer {
    public static final int newId = 2131427338;
    public static final int tryId = 2131427351;

    private integer() {}
  }

  /**
   * Values do not follow name order: newId (2131558439) sits well below the rest, which run from
   * 2131558582 to 2131558596.
   */
  public static final class layout {
    public static final int breakId = 2131558596;
    public static final int caseId = 2131558583;
    public static final int elseId = 2131558590;
    public static final int gotoId = 2131558591;
    public static final int newId = 2131558439;
    public static final int thisId = 2131558595;
    public static final int tryId = 2131558582;

    private layout() {}
  }

  /**
   * The same two names as integer, in a separate range: newId is 2131886150 here against
   * 2131427338 in integer.
   */
  public static final class mipmap {
    public static final int newId = 2131886150;
    public static final int tryId = 2131886345;

    private mipmap() {}
  }

  /**
   * Every name in layout also appears here; catchId is the one name this group adds.
   */
  public static final class string {
    public static final int breakId = 2131952263;
    public static final int caseId = 2131952022;
    public static final int catchId = 2131952389;
    public static final int elseId = 2131952025;
    public static final int gotoId = 2131952027;
    public static final int newId = 2131952019;
    public static final int thisId = 2131952262;
    public static final int tryId = 2131952020;

    private string() {}
  }

  /**
   * Unlike the other groups, this one mixes small ints from 0 to 11 with int arrays. The small
   * values repeat freely; a, breakId, caseId, constId, n, privateId and returnId are all 1, so the
   * numbers alone cannot tell these fields apart.
   */
  public static final class styleable {
    public static final int a = 1;
    public static final int abstractId = 2;
    public static final int b = 2;
    public static final int breakId = 1;
    public static final int c = 3;
    public static final int caseId = 1;
    public static final int constId = 1;
    public static final int continueId = 3;
    public static final int d = 4;
    public static final int defaultId = 5;
    public static final int e = 5;
    public static final int elseId = 2;
    public static final int extendsId = 6;
    public static final int f = 6;
    public static final int finalId = 2;
    public static final int g = 7;
    /**
     * Its two entries equal attr.throwId and attr.switchId. Entries in every array of this group
     * are in ascending numeric order, and each is a literal number rather than a reference, so it
     * has to be edited by hand if the attr value changes.
     */
    public static final int[] gotoAttrs = { 2130969113, 2130969421 };
    public static final int h = 8;
    public static final int i = 9;
    public static final int implementsId = 9;
    public static final int importId = 6;
    public static final int interfaceId = 6;
    public static final int j = 10;
    public static final int k = 11;
    /**
     * Shares its first entry, 16843173, with newAttrs.
     */
    public static final int[] l = { 16843173, 16844052 };
    public static final int m = 0;
    public static final int n = 1;
    /**
     * The last entry equals attr.newId; the two smaller entries match no field in R2.
     */
    public static final int[] newAttrs = { 16843173, 16843551, 2130968673 };
    public static final int packageId = 0;
    public static final int privateId = 1;
    public static final int protectedId = 7;
    public static final int publicId = 0;
    public static final int returnId = 1;
    /**
     * The first six entries equal attr.elseId, gotoId, thisId, breakId, catchId and classId in
     * that order; the array is sorted by number, not by name, so it reads differently from the
     * attr declarations.
     */
    public static final int[] nativeAttrs = { 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029 };
    public static final int staticId = 2;
    public static final int strictfpId = 4;
    public static final int superId = 3;
    public static final int switchId = 3;
    public static final int synchronizedId = 0;
    public static final int thisId = 0;
    /**
     * After one smaller leading entry, the rest equal attr.whileId, importId, nativeId, publicId,
     * returnId and staticId; all seven stay ascending, so a new entry goes at its numeric place
     * rather than at the end.
     */
    public static final int[] catchAttrs = { 16842931, 2130969122, 2130969123, 2130969124, 2130969169, 2130969178, 2130969179 };
    public static final int throwId = 4;
    public static final int throwsId = 4;
    public static final int transientId = 8;
    public static final int tryId = 0;
    public static final int volatileId = 5;
    public static final int whileId = 5;
    public static final int classId = 0;
    /**
     * Ten entries: five small ones, then attr.caseId, constId, finalId, superId and throwsId, all
     * still in ascending order.
     */
    public static final int[] finallyAttrs = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969021, 2130969030, 2130969031, 2130969032, 2130969567 };
    /**
     * None of these twelve entries matches an attr field, and they are not one contiguous run:
     * they jump from 16843172 to 16843265 and from 16843275 to 16844048.
     */
    public static final int[] instanceofAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    /**
     * As in the other groups, only the private constructor is declared, keeping styleable a holder
     * of values.
     */
    private styleable() {}
  }
}
