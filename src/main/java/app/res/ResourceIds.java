/*
 * Gathers integer resource identifiers into one place as static fields, with no methods and no
 * instance state, so callers only read fields. The first block holds 1590 plain `int` fields, each
 * named `ID_` plus the literal it is set to. The second block holds `final` fields that copy
 * entries of the generated `R.id` table, and `layout_game_view` copies from `R.layout`. Most
 * copies keep the name of the entry they read. A handful bind their name to a differently named
 * entry, so two fields can hold the same number. All initializers run together when the class is
 * first initialized, in the order they appear.
 */
package app.res;

/**
 * Declared `abstract` and has only static members, so nothing needs an instance: every value is
 * read as `ResourceIds.NAME`. Being abstract stops `new ResourceIds()` but does not stop
 * subclassing.
 */
public abstract class ResourceIds {

	/**
	 * Each `ID_` field's initializer repeats the digits of its own name; here 2131296378. Java
	 * field names are unique within a class, so no two `ID_` fields can hold the same value.
	 * Renaming a field without changing its literal, or the reverse, breaks that match. These
	 * fields are not `final`, so they are not compile-time constants and cannot appear as `case`
	 * labels. Every read goes through the field at run time, and any code can assign a new value
	 * that later readers will see.
	 */
	public static int ID_2131296378 = 2131296378;

	/**
	 * Every literal in this block fits in an `int` without an `L` suffix. The largest, 2131299042,
	 * is 16,184,605 below `Integer.MAX_VALUE` (2,147,483,647).
	 */
	public static int ID_2131296466 = 2131296466;

	public static int ID_2131296532 = 2131296532;

	public static int ID_2131296628 = 2131296628;

	public static int ID_2131296711 = 2131296711;

	public static int ID_2131296801 = 2131296801;

	public static int ID_2131296885 = 2131296885;

	public static int ID_2131296987 = 2131296987;

	public static int ID_2131297086 = 2131297086;

	public static int ID_2131297145 = 2131297145;

	public static int ID_2131297221 = 2131297221;

	public static int ID_2131297319 = 2131297319;

	public static int ID_2131297396 = 2131297396;

	public static int ID_2131297493 = 2131297493;

	public static int ID_2131297574 = 2131297574;

	public static int ID_2131297670 = 2131297670;

	public static int ID_2131297757 = 2131297757;

	public static int ID_2131297838 = 2131297838;

	public static int ID_2131297908 = 2131297908;

	public static int ID_2131298029 = 2131298029;

	public static int ID_2131298096 = 2131298096;

	public static int ID_2131298165 = 2131298165;

	public static int ID_2131298252 = 2131298252;

	public static int ID_2131298346 = 2131298346;

	public static int ID_2131298422 = 2131298422;

	public static int ID_2131298523 = 2131298523;

	public static int ID_2131298652 = 2131298652;

	public static int ID_2131298750 = 2131298750;

	public static int ID_2131298831 = 2131298831;

	public static int ID_2131298944 = 2131298944;

	/**
	 * Values in this block climb from one field to the next and then fall back at the following
	 * field, where a new climb begins. Here 2131299037 is followed by 2131296383. Java attaches no
	 * meaning to declaration order, so the sequence can be reordered without changing any value.
	 */
	public static int ID_2131299037 = 2131299037;

	/**
	 * Starts the second climbing run, which begins 5 above the first run's opening value
	 * (2131296383 − 2131296378 = 5).
	 */
	public static int ID_2131296383 = 2131296383;

	public static int ID_2131296467 = 2131296467;

	public static int ID_2131296533 = 2131296533;

	public static int ID_2131296629 = 2131296629;

	public static int ID_2131296712 = 2131296712;

	public static int ID_2131296802 = 2131296802;

	public static int ID_2131296886 = 2131296886;

	public static int ID_2131296988 = 2131296988;

	public static int ID_2131297087 = 2131297087;

	public static int ID_2131297147 = 2131297147;

	public static int ID_2131297223 = 2131297223;

	public static int ID_2131297325 = 2131297325;

	public static int ID_2131297397 = 2131297397;

	public static int ID_2131297494 = 2131297494;

	public static int ID_2131297575 = 2131297575;

	public static int ID_2131297671 = 2131297671;

	public static int ID_2131297758 = 2131297758;

	public static int ID_2131297839 = 2131297839;

	public static int ID_2131297909 = 2131297909;

	public static int ID_2131298031 = 2131298031;

	public static int ID_2131298097 = 2131298097;

	public static int ID_2131298168 = 2131298168;

	public static int ID_2131298253 = 2131298253;

	public static int ID_2131298349 = 2131298349;

	public static int ID_2131298423 = 2131298423;

	public static int ID_2131298524 = 2131298524;

	public static int ID_2131298654 = 2131298654;

	public static int ID_2131298751 = 2131298751;

	public static int ID_2131298832 = 2131298832;

	public static int ID_2131298945 = 2131298945;

	public static int ID_2131299038 = 2131299038;

	public static int ID_2131296385 = 2131296385;

	public static int ID_2131296468 = 2131296468;

	public static int ID_2131296534 = 2131296534;

	public static int ID_2131296630 = 2131296630;

	public static int ID_2131296713 = 2131296713;

	public static int ID_2131296803 = 2131296803;

	public static int ID_2131296887 = 2131296887;

	public static int ID_2131297000 = 2131297000;

	public static int ID_2131297088 = 2131297088;

	public static int ID_2131297148 = 2131297148;

	public static int ID_2131297229 = 2131297229;

	public static int ID_2131297326 = 2131297326;

	public static int ID_2131297399 = 2131297399;

	public static int ID_2131297495 = 2131297495;

	public static int ID_2131297576 = 2131297576;

	public static int ID_2131297674 = 2131297674;

	public static int ID_2131297759 = 2131297759;

	public static int ID_2131297840 = 2131297840;

	public static int ID_2131297910 = 2131297910;

	public static int ID_2131298034 = 2131298034;

	public static int ID_2131298098 = 2131298098;

	public static int ID_2131298169 = 2131298169;

	public static int ID_2131298254 = 2131298254;

	public static int ID_2131298352 = 2131298352;

	public static int ID_2131298426 = 2131298426;

	public static int ID_2131298525 = 2131298525;

	public static int ID_2131298656 = 2131298656;

	public static int ID_2131298752 = 2131298752;

	public static int ID_2131298841 = 2131298841;

	public static int ID_2131298946 = 2131298946;

	public static int ID_2131299039 = 2131299039;

	public static int ID_2131296386 = 2131296386;

	public static int ID_2131296469 = 2131296469;

	public static int ID_2131296535 = 2131296535;

	public static int ID_2131296631 = 2131296631;

	public static int ID_2131296714 = 2131296714;

	public static int ID_2131296804 = 2131296804;

	public static int ID_2131296888 = 2131296888;

	public static int ID_2131297001 = 2131297001;

	public static int ID_2131297089 = 2131297089;

	public static int ID_2131297149 = 2131297149;

	public static int ID_2131297232 = 2131297232;

	public static int ID_2131297327 = 2131297327;

	public static int ID_2131297400 = 2131297400;

	public static int ID_2131297498 = 2131297498;

	public static int ID_2131297577 = 2131297577;

	public static int ID_2131297675 = 2131297675;

	public static int ID_2131297760 = 2131297760;

	public static int ID_2131297841 = 2131297841;

	public static int ID_2131297911 = 2131297911;

	public static int ID_2131298035 = 2131298035;

	public static int ID_2131298099 = 2131298099;

	public static int ID_2131298170 = 2131298170;

	public static int ID_2131298255 = 2131298255;

	public static int ID_2131298353 = 2131298353;

	public static int ID_2131298429 = 2131298429;

	public static int ID_2131298526 = 2131298526;

	public static int ID_2131298657 = 2131298657;

	public static int ID_2131298753 = 2131298753;

	public static int ID_2131298842 = 2131298842;

	public static int ID_2131298947 = 2131298947;

	public static int ID_2131299040 = 2131299040;

	public static int ID_2131296390 = 2131296390;

	public static int ID_2131296470 = 2131296470;

	public static int ID_2131296536 = 2131296536;

	public static int ID_2131296632 = 2131296632;

	public static int ID_2131296715 = 2131296715;

	public static int ID_2131296805 = 2131296805;

	public static int ID_2131296889 = 2131296889;

	public static int ID_2131297002 = 2131297002;

	public static int ID_2131297090 = 2131297090;

	public static int ID_2131297150 = 2131297150;

	public static int ID_2131297234 = 2131297234;

	public static int ID_2131297331 = 2131297331;

	public static int ID_2131297401 = 2131297401;

	public static int ID_2131297499 = 2131297499;

	public static int ID_2131297578 = 2131297578;

	public static int ID_2131297676 = 2131297676;

	public static int ID_2131297766 = 2131297766;

	public static int ID_2131297842 = 2131297842;

	public static int ID_2131297916 = 2131297916;

	public static int ID_2131298036 = 2131298036;

	public static int ID_2131298100 = 2131298100;

	public static int ID_2131298174 = 2131298174;

	public static int ID_2131298256 = 2131298256;

	public static int ID_2131298354 = 2131298354;

	public static int ID_2131298434 = 2131298434;

	public static int ID_2131298529 = 2131298529;

	public static int ID_2131298662 = 2131298662;

	public static int ID_2131298754 = 2131298754;

	public static int ID_2131298843 = 2131298843;

	public static int ID_2131298948 = 2131298948;

	public static int ID_2131299041 = 2131299041;

	public static int ID_2131296391 = 2131296391;

	public static int ID_2131296471 = 2131296471;

	public static int ID_2131296537 = 2131296537;

	public static int ID_2131296633 = 2131296633;

	public static int ID_2131296716 = 2131296716;

	public static int ID_2131296809 = 2131296809;

	public static int ID_2131296890 = 2131296890;

	public static int ID_2131297003 = 2131297003;

	public static int ID_2131297093 = 2131297093;

	public static int ID_2131297155 = 2131297155;

	public static int ID_2131297235 = 2131297235;

	public static int ID_2131297332 = 2131297332;

	public static int ID_2131297402 = 2131297402;

	public static int ID_2131297500 = 2131297500;

	public static int ID_2131297579 = 2131297579;

	public static int ID_2131297677 = 2131297677;

	public static int ID_2131297768 = 2131297768;

	public static int ID_2131297843 = 2131297843;

	public static int ID_2131297917 = 2131297917;

	public static int ID_2131298037 = 2131298037;

	public static int ID_2131298101 = 2131298101;

	public static int ID_2131298175 = 2131298175;

	public static int ID_2131298257 = 2131298257;

	public static int ID_2131298355 = 2131298355;

	public static int ID_2131298440 = 2131298440;

	public static int ID_2131298530 = 2131298530;

	public static int ID_2131298663 = 2131298663;

	public static int ID_2131298755 = 2131298755;

	public static int ID_2131298844 = 2131298844;

	public static int ID_2131298951 = 2131298951;

	/**
	 * Holds the largest literal of the whole `ID_` block, 2131299042.
	 */
	public static int ID_2131299042 = 2131299042;

	public static int ID_2131296392 = 2131296392;

	public static int ID_2131296472 = 2131296472;

	public static int ID_2131296538 = 2131296538;

	public static int ID_2131296634 = 2131296634;

	public static int ID_2131296717 = 2131296717;

	public static int ID_2131296810 = 2131296810;

	public static int ID_2131296891 = 2131296891;

	public static int ID_2131297004 = 2131297004;

	public static int ID_2131297094 = 2131297094;

	public static int ID_2131297156 = 2131297156;

	public static int ID_2131297236 = 2131297236;

	public static int ID_2131297333 = 2131297333;

	public static int ID_2131297403 = 2131297403;

	public static int ID_2131297504 = 2131297504;

	public static int ID_2131297580 = 2131297580;

	public static int ID_2131297678 = 2131297678;

	public static int ID_2131297771 = 2131297771;

	public static int ID_2131297844 = 2131297844;

	public static int ID_2131297922 = 2131297922;

	public static int ID_2131298040 = 2131298040;

	public static int ID_2131298102 = 2131298102;

	public static int ID_2131298181 = 2131298181;

	public static int ID_2131298258 = 2131298258;

	public static int ID_2131298357 = 2131298357;

	public static int ID_2131298441 = 2131298441;

	public static int ID_2131298531 = 2131298531;

	public static int ID_2131298664 = 2131298664;

	public static int ID_2131298756 = 2131298756;

	public static int ID_2131298845 = 2131298845;

	/**
	 * This run stops at 2131298954, lower than the run-ending values before it, which reach
	 * 2131299037 and above. The next run picks up at 2131296393.
	 */
	public static int ID_2131298954 = 2131298954;

	public static int ID_2131296393 = 2131296393;

	public static int ID_2131296473 = 2131296473;

	public static int ID_2131296544 = 2131296544;

	public static int ID_2131296635 = 2131296635;

	public static int ID_2131296718 = 2131296718;

	public static int ID_2131296811 = 2131296811;

	public static int ID_2131296892 = 2131296892;

	public static int ID_2131297005 = 2131297005;

	public static int ID_2131297095 = 2131297095;

	public static int ID_2131297158 = 2131297158;

	public static int ID_2131297237 = 2131297237;

	public static int ID_2131297334 = 2131297334;

	public static int ID_2131297406 = 2131297406;

	public static int ID_2131297510 = 2131297510;

	public static int ID_2131297581 = 2131297581;

	public static int ID_2131297680 = 2131297680;

	public static int ID_2131297772 = 2131297772;

	public static int ID_2131297845 = 2131297845;

	public static int ID_2131297927 = 2131297927;

	public static int ID_2131298051 = 2131298051;

	public static int ID_2131298103 = 2131298103;

	public static int ID_2131298183 = 2131298183;

	public static int ID_2131298261 = 2131298261;

	public static int ID_2131298358 = 2131298358;

	public static int ID_2131298442 = 2131298442;

	public static int ID_2131298534 = 2131298534;

	public static int ID_2131298665 = 2131298665;

	public static int ID_2131298757 = 2131298757;

	public static int ID_2131298846 = 2131298846;

	public static int ID_2131298961 = 2131298961;

	public static int ID_2131296394 = 2131296394;

	public static int ID_2131296474 = 2131296474;

	public static int ID_2131296545 = 2131296545;

	public static int ID_2131296636 = 2131296636;

	public static int ID_2131296719 = 2131296719;

	public static int ID_2131296815 = 2131296815;

	public static int ID_2131296893 = 2131296893;

	public static int ID_2131297006 = 2131297006;

	public static int ID_2131297096 = 2131297096;

	public static int ID_2131297159 = 2131297159;

	public static int ID_2131297240 = 2131297240;

	public static int ID_2131297335 = 2131297335;

	public static int ID_2131297407 = 2131297407;

	public static int ID_2131297515 = 2131297515;

	public static int ID_2131297582 = 2131297582;

	public static int ID_2131297681 = 2131297681;

	public static int ID_2131297774 = 2131297774;

	public static int ID_2131297846 = 2131297846;

	public static int ID_2131297931 = 2131297931;

	public static int ID_2131298052 = 2131298052;

	public static int ID_2131298104 = 2131298104;

	public static int ID_2131298185 = 2131298185;

	public static int ID_2131298265 = 2131298265;

	public static int ID_2131298359 = 2131298359;

	public static int ID_2131298445 = 2131298445;

	public static int ID_2131298535 = 2131298535;

	public static int ID_2131298666 = 2131298666;

	public static int ID_2131298758 = 2131298758;

	public static int ID_2131298847 = 2131298847;

	public static int ID_2131298962 = 2131298962;

	public static int ID_2131296395 = 2131296395;

	public static int ID_2131296475 = 2131296475;

	public static int ID_2131296546 = 2131296546;

	public static int ID_2131296637 = 2131296637;

	public static int ID_2131296720 = 2131296720;

	public static int ID_2131296816 = 2131296816;

	public static int ID_2131296894 = 2131296894;

	public static int ID_2131297007 = 2131297007;

	public static int ID_2131297097 = 2131297097;

	public static int ID_2131297160 = 2131297160;

	public static int ID_2131297241 = 2131297241;

	public static int ID_2131297339 = 2131297339;

	public static int ID_2131297414 = 2131297414;

	public static int ID_2131297516 = 2131297516;

	public static int ID_2131297584 = 2131297584;

	public static int ID_2131297684 = 2131297684;

	public static int ID_2131297775 = 2131297775;

	public static int ID_2131297847 = 2131297847;

	public static int ID_2131297933 = 2131297933;

	public static int ID_2131298053 = 2131298053;

	public static int ID_2131298105 = 2131298105;

	public static int ID_2131298186 = 2131298186;

	public static int ID_2131298266 = 2131298266;

	public static int ID_2131298361 = 2131298361;

	public static int ID_2131298452 = 2131298452;

	public static int ID_2131298536 = 2131298536;

	public static int ID_2131298668 = 2131298668;

	public static int ID_2131298759 = 2131298759;

	public static int ID_2131298848 = 2131298848;

	public static int ID_2131298963 = 2131298963;

	public static int ID_2131296400 = 2131296400;

	public static int ID_2131296476 = 2131296476;

	public static int ID_2131296547 = 2131296547;

	public static int ID_2131296638 = 2131296638;

	public static int ID_2131296721 = 2131296721;

	public static int ID_2131296817 = 2131296817;

	public static int ID_2131296895 = 2131296895;

	public static int ID_2131297010 = 2131297010;

	public static int ID_2131297098 = 2131297098;

	public static int ID_2131297171 = 2131297171;

	public static int ID_2131297242 = 2131297242;

	public static int ID_2131297340 = 2131297340;

	public static int ID_2131297417 = 2131297417;

	public static int ID_2131297517 = 2131297517;

	public static int ID_2131297585 = 2131297585;

	public static int ID_2131297685 = 2131297685;

	public static int ID_2131297776 = 2131297776;

	public static int ID_2131297848 = 2131297848;

	public static int ID_2131297940 = 2131297940;

	public static int ID_2131298054 = 2131298054;

	public static int ID_2131298106 = 2131298106;

	public static int ID_2131298187 = 2131298187;

	public static int ID_2131298269 = 2131298269;

	public static int ID_2131298362 = 2131298362;

	public static int ID_2131298453 = 2131298453;

	public static int ID_2131298537 = 2131298537;

	public static int ID_2131298669 = 2131298669;

	public static int ID_2131298760 = 2131298760;

	public static int ID_2131298849 = 2131298849;

	public static int ID_2131298969 = 2131298969;

	public static int ID_2131296402 = 2131296402;

	public static int ID_2131296477 = 2131296477;

	public static int ID_2131296551 = 2131296551;

	public static int ID_2131296642 = 2131296642;

	public static int ID_2131296722 = 2131296722;

	public static int ID_2131296818 = 2131296818;

	public static int ID_2131296896 = 2131296896;

	public static int ID_2131297011 = 2131297011;

	public static int ID_2131297099 = 2131297099;

	public static int ID_2131297172 = 2131297172;

	public static int ID_2131297243 = 2131297243;

	public static int ID_2131297341 = 2131297341;

	public static int ID_2131297420 = 2131297420;

	public static int ID_2131297518 = 2131297518;

	public static int ID_2131297587 = 2131297587;

	public static int ID_2131297686 = 2131297686;

	public static int ID_2131297777 = 2131297777;

	public static int ID_2131297849 = 2131297849;

	public static int ID_2131297942 = 2131297942;

	public static int ID_2131298055 = 2131298055;

	public static int ID_2131298107 = 2131298107;

	public static int ID_2131298188 = 2131298188;

	public static int ID_2131298270 = 2131298270;

	public static int ID_2131298363 = 2131298363;

	public static int ID_2131298454 = 2131298454;

	public static int ID_2131298538 = 2131298538;

	public static int ID_2131298670 = 2131298670;

	public static int ID_2131298761 = 2131298761;

	public static int ID_2131298850 = 2131298850;

	public static int ID_2131298970 = 2131298970;

	public static int ID_2131296405 = 2131296405;

	public static int ID_2131296478 = 2131296478;

	public static int ID_2131296554 = 2131296554;

	public static int ID_2131296644 = 2131296644;

	public static int ID_2131296723 = 2131296723;

	public static int ID_2131296819 = 2131296819;

	public static int ID_2131296897 = 2131296897;

	public static int ID_2131297012 = 2131297012;

	public static int ID_2131297100 = 2131297100;

	public static int ID_2131297173 = 2131297173;

	public static int ID_2131297245 = 2131297245;

	public static int ID_2131297342 = 2131297342;

	public static int ID_2131297421 = 2131297421;

	public static int ID_2131297519 = 2131297519;

	public static int ID_2131297590 = 2131297590;

	public static int ID_2131297690 = 2131297690;

	public static int ID_2131297778 = 2131297778;

	public static int ID_2131297850 = 2131297850;

	public static int ID_2131297947 = 2131297947;

	public static int ID_2131298056 = 2131298056;

	public static int ID_2131298108 = 2131298108;

	public static int ID_2131298189 = 2131298189;

	public static int ID_2131298273 = 2131298273;

	public static int ID_2131298364 = 2131298364;

	public static int ID_2131298455 = 2131298455;

	public static int ID_2131298539 = 2131298539;

	public static int ID_2131298671 = 2131298671;

	public static int ID_2131298762 = 2131298762;

	public static int ID_2131298851 = 2131298851;

	public static int ID_2131298971 = 2131298971;

	public static int ID_2131296406 = 2131296406;

	public static int ID_2131296479 = 2131296479;

	public static int ID_2131296555 = 2131296555;

	public static int ID_2131296645 = 2131296645;

	public static int ID_2131296724 = 2131296724;

	public static int ID_2131296820 = 2131296820;

	public static int ID_2131296898 = 2131296898;

	public static int ID_2131297013 = 2131297013;

	public static int ID_2131297101 = 2131297101;

	public static int ID_2131297174 = 2131297174;

	public static int ID_2131297246 = 2131297246;

	public static int ID_2131297343 = 2131297343;

	public static int ID_2131297422 = 2131297422;

	public static int ID_2131297520 = 2131297520;

	public static int ID_2131297595 = 2131297595;

	public static int ID_2131297694 = 2131297694;

	public static int ID_2131297779 = 2131297779;

	public static int ID_2131297851 = 2131297851;

	public static int ID_2131297949 = 2131297949;

	public static int ID_2131298057 = 2131298057;

	public static int ID_2131298109 = 2131298109;

	public static int ID_2131298190 = 2131298190;

	public static int ID_2131298274 = 2131298274;

	public static int ID_2131298365 = 2131298365;

	public static int ID_2131298456 = 2131298456;

	public static int ID_2131298540 = 2131298540;

	public static int ID_2131298672 = 2131298672;

	public static int ID_2131298763 = 2131298763;

	public static int ID_2131298852 = 2131298852;

	public static int ID_2131298972 = 2131298972;

	public static int ID_2131296408 = 2131296408;

	public static int ID_2131296480 = 2131296480;

	public static int ID_2131296557 = 2131296557;

	public static int ID_2131296647 = 2131296647;

	public static int ID_2131296725 = 2131296725;

	public static int ID_2131296821 = 2131296821;

	public static int ID_2131296899 = 2131296899;

	public static int ID_2131297014 = 2131297014;

	public static int ID_2131297102 = 2131297102;

	public static int ID_2131297175 = 2131297175;

	public static int ID_2131297247 = 2131297247;

	public static int ID_2131297344 = 2131297344;

	public static int ID_2131297423 = 2131297423;

	public static int ID_2131297521 = 2131297521;

	public static int ID_2131297596 = 2131297596;

	public static int ID_2131297697 = 2131297697;

	public static int ID_2131297780 = 2131297780;

	public static int ID_2131297852 = 2131297852;

	public static int ID_2131297950 = 2131297950;

	public static int ID_2131298058 = 2131298058;

	public static int ID_2131298110 = 2131298110;

	public static int ID_2131298191 = 2131298191;

	public static int ID_2131298275 = 2131298275;

	public static int ID_2131298366 = 2131298366;

	public static int ID_2131298457 = 2131298457;

	public static int ID_2131298543 = 2131298543;

	public static int ID_2131298679 = 2131298679;

	public static int ID_2131298764 = 2131298764;

	public static int ID_2131298853 = 2131298853;

	public static int ID_2131298975 = 2131298975;

	public static int ID_2131296411 = 2131296411;

	public static int ID_2131296481 = 2131296481;

	public static int ID_2131296558 = 2131296558;

	public static int ID_2131296648 = 2131296648;

	public static int ID_2131296726 = 2131296726;

	public static int ID_2131296822 = 2131296822;

	public static int ID_2131296900 = 2131296900;

	public static int ID_2131297023 = 2131297023;

	public static int ID_2131297103 = 2131297103;

	public static int ID_2131297176 = 2131297176;

	public static int ID_2131297248 = 2131297248;

	public static int ID_2131297345 = 2131297345;

	public static int ID_2131297425 = 2131297425;

	public static int ID_2131297522 = 2131297522;

	public static int ID_2131297597 = 2131297597;

	public static int ID_2131297700 = 2131297700;

	public static int ID_2131297781 = 2131297781;

	public static int ID_2131297857 = 2131297857;

	public static int ID_2131297951 = 2131297951;

	public static int ID_2131298059 = 2131298059;

	public static int ID_2131298111 = 2131298111;

	public static int ID_2131298192 = 2131298192;

	public static int ID_2131298276 = 2131298276;

	public static int ID_2131298367 = 2131298367;

	public static int ID_2131298458 = 2131298458;

	public static int ID_2131298550 = 2131298550;

	public static int ID_2131298696 = 2131298696;

	public static int ID_2131298766 = 2131298766;

	public static int ID_2131298854 = 2131298854;

	public static int ID_2131298977 = 2131298977;

	public static int ID_2131296412 = 2131296412;

	public static int ID_2131296482 = 2131296482;

	public static int ID_2131296559 = 2131296559;

	public static int ID_2131296650 = 2131296650;

	public static int ID_2131296727 = 2131296727;

	public static int ID_2131296823 = 2131296823;

	public static int ID_2131296901 = 2131296901;

	public static int ID_2131297024 = 2131297024;

	public static int ID_2131297104 = 2131297104;

	public static int ID_2131297177 = 2131297177;

	public static int ID_2131297249 = 2131297249;

	public static int ID_2131297346 = 2131297346;

	public static int ID_2131297429 = 2131297429;

	public static int ID_2131297524 = 2131297524;

	public static int ID_2131297598 = 2131297598;

	public static int ID_2131297701 = 2131297701;

	public static int ID_2131297782 = 2131297782;

	public static int ID_2131297858 = 2131297858;

	public static int ID_2131297952 = 2131297952;

	public static int ID_2131298060 = 2131298060;

	public static int ID_2131298112 = 2131298112;

	public static int ID_2131298193 = 2131298193;

	public static int ID_2131298277 = 2131298277;

	public static int ID_2131298368 = 2131298368;

	public static int ID_2131298459 = 2131298459;

	public static int ID_2131298573 = 2131298573;

	public static int ID_2131298697 = 2131298697;

	public static int ID_2131298767 = 2131298767;

	public static int ID_2131298855 = 2131298855;

	public static int ID_2131298980 = 2131298980;

	public static int ID_2131296413 = 2131296413;

	public static int ID_2131296483 = 2131296483;

	public static int ID_2131296560 = 2131296560;

	public static int ID_2131296652 = 2131296652;

	public static int ID_2131296728 = 2131296728;

	public static int ID_2131296824 = 2131296824;

	public static int ID_2131296902 = 2131296902;

	public static int ID_2131297025 = 2131297025;

	public static int ID_2131297105 = 2131297105;

	public static int ID_2131297178 = 2131297178;

	public static int ID_2131297250 = 2131297250;

	public static int ID_2131297347 = 2131297347;

	public static int ID_2131297431 = 2131297431;

	public static int ID_2131297525 = 2131297525;

	public static int ID_2131297599 = 2131297599;

	public static int ID_2131297704 = 2131297704;

	public static int ID_2131297783 = 2131297783;

	public static int ID_2131297859 = 2131297859;

	public static int ID_2131297956 = 2131297956;

	public static int ID_2131298061 = 2131298061;

	public static int ID_2131298114 = 2131298114;

	public static int ID_2131298194 = 2131298194;

	public static int ID_2131298286 = 2131298286;

	public static int ID_2131298369 = 2131298369;

	public static int ID_2131298460 = 2131298460;

	public static int ID_2131298574 = 2131298574;

	public static int ID_2131298698 = 2131298698;

	public static int ID_2131298768 = 2131298768;

	public static int ID_2131298859 = 2131298859;

	public static int ID_2131298981 = 2131298981;

	public static int ID_2131296414 = 2131296414;

	public static int ID_2131296484 = 2131296484;

	public static int ID_2131296563 = 2131296563;

	public static int ID_2131296653 = 2131296653;

	public static int ID_2131296729 = 2131296729;

	public static int ID_2131296825 = 2131296825;

	public static int ID_2131296903 = 2131296903;

	public static int ID_2131297026 = 2131297026;

	public static int ID_2131297106 = 2131297106;

	public static int ID_2131297179 = 2131297179;

	public static int ID_2131297251 = 2131297251;

	public static int ID_2131297348 = 2131297348;

	public static int ID_2131297433 = 2131297433;

	public static int ID_2131297526 = 2131297526;

	public static int ID_2131297600 = 2131297600;

	public static int ID_2131297705 = 2131297705;

	public static int ID_2131297784 = 2131297784;

	public static int ID_2131297860 = 2131297860;

	public static int ID_2131297957 = 2131297957;

	public static int ID_2131298062 = 2131298062;

	public static int ID_2131298115 = 2131298115;

	public static int ID_2131298195 = 2131298195;

	public static int ID_2131298287 = 2131298287;

	public static int ID_2131298370 = 2131298370;

	public static int ID_2131298462 = 2131298462;

	public static int ID_2131298576 = 2131298576;

	public static int ID_2131298699 = 2131298699;

	public static int ID_2131298771 = 2131298771;

	public static int ID_2131298862 = 2131298862;

	public static int ID_2131298982 = 2131298982;

	public static int ID_2131296415 = 2131296415;

	public static int ID_2131296485 = 2131296485;

	public static int ID_2131296564 = 2131296564;

	public static int ID_2131296654 = 2131296654;

	public static int ID_2131296730 = 2131296730;

	public static int ID_2131296826 = 2131296826;

	public static int ID_2131296904 = 2131296904;

	public static int ID_2131297027 = 2131297027;

	public static int ID_2131297107 = 2131297107;

	public static int ID_2131297180 = 2131297180;

	public static int ID_2131297253 = 2131297253;

	public static int ID_2131297349 = 2131297349;

	public static int ID_2131297435 = 2131297435;

	public static int ID_2131297527 = 2131297527;

	public static int ID_2131297602 = 2131297602;

	public static int ID_2131297706 = 2131297706;

	public static int ID_2131297785 = 2131297785;

	public static int ID_2131297861 = 2131297861;

	public static int ID_2131297958 = 2131297958;

	public static int ID_2131298063 = 2131298063;

	public static int ID_2131298116 = 2131298116;

	public static int ID_2131298196 = 2131298196;

	public static int ID_2131298292 = 2131298292;

	public static int ID_2131298372 = 2131298372;

	public static int ID_2131298463 = 2131298463;

	public static int ID_2131298577 = 2131298577;

	public static int ID_2131298700 = 2131298700;

	public static int ID_2131298776 = 2131298776;

	public static int ID_2131298865 = 2131298865;

	public static int ID_2131298983 = 2131298983;

	public static int ID_2131296419 = 2131296419;

	public static int ID_2131296486 = 2131296486;

	public static int ID_2131296565 = 2131296565;

	public static int ID_2131296655 = 2131296655;

	public static int ID_2131296731 = 2131296731;

	public static int ID_2131296827 = 2131296827;

	public static int ID_2131296906 = 2131296906;

	public static int ID_2131297029 = 2131297029;

	public static int ID_2131297108 = 2131297108;

	public static int ID_2131297181 = 2131297181;

	public static int ID_2131297254 = 2131297254;

	public static int ID_2131297350 = 2131297350;

	public static int ID_2131297436 = 2131297436;

	public static int ID_2131297528 = 2131297528;

	public static int ID_2131297604 = 2131297604;

	public static int ID_2131297707 = 2131297707;

	public static int ID_2131297786 = 2131297786;

	public static int ID_2131297863 = 2131297863;

	public static int ID_2131297959 = 2131297959;

	public static int ID_2131298064 = 2131298064;

	public static int ID_2131298117 = 2131298117;

	public static int ID_2131298197 = 2131298197;

	public static int ID_2131298295 = 2131298295;

	public static int ID_2131298373 = 2131298373;

	public static int ID_2131298464 = 2131298464;

	public static int ID_2131298578 = 2131298578;

	public static int ID_2131298701 = 2131298701;

	public static int ID_2131298777 = 2131298777;

	public static int ID_2131298871 = 2131298871;

	public static int ID_2131298988 = 2131298988;

	public static int ID_2131296420 = 2131296420;

	public static int ID_2131296487 = 2131296487;

	public static int ID_2131296566 = 2131296566;

	public static int ID_2131296656 = 2131296656;

	public static int ID_2131296732 = 2131296732;

	public static int ID_2131296828 = 2131296828;

	public static int ID_2131296910 = 2131296910;

	public static int ID_2131297032 = 2131297032;

	public static int ID_2131297109 = 2131297109;

	public static int ID_2131297182 = 2131297182;

	public static int ID_2131297255 = 2131297255;

	public static int ID_2131297351 = 2131297351;

	public static int ID_2131297437 = 2131297437;

	public static int ID_2131297530 = 2131297530;

	public static int ID_2131297607 = 2131297607;

	public static int ID_2131297708 = 2131297708;

	public static int ID_2131297787 = 2131297787;

	public static int ID_2131297864 = 2131297864;

	public static int ID_2131297960 = 2131297960;

	public static int ID_2131298065 = 2131298065;

	public static int ID_2131298118 = 2131298118;

	public static int ID_2131298198 = 2131298198;

	public static int ID_2131298296 = 2131298296;

	public static int ID_2131298374 = 2131298374;

	public static int ID_2131298465 = 2131298465;

	public static int ID_2131298579 = 2131298579;

	public static int ID_2131298702 = 2131298702;

	public static int ID_2131298779 = 2131298779;

	public static int ID_2131298873 = 2131298873;

	public static int ID_2131298989 = 2131298989;

	public static int ID_2131296421 = 2131296421;

	public static int ID_2131296488 = 2131296488;

	public static int ID_2131296567 = 2131296567;

	public static int ID_2131296657 = 2131296657;

	public static int ID_2131296733 = 2131296733;

	public static int ID_2131296831 = 2131296831;

	public static int ID_2131296913 = 2131296913;

	public static int ID_2131297035 = 2131297035;

	public static int ID_2131297111 = 2131297111;

	public static int ID_2131297183 = 2131297183;

	public static int ID_2131297260 = 2131297260;

	public static int ID_2131297352 = 2131297352;

	public static int ID_2131297438 = 2131297438;

	public static int ID_2131297531 = 2131297531;

	public static int ID_2131297608 = 2131297608;

	public static int ID_2131297709 = 2131297709;

	public static int ID_2131297789 = 2131297789;

	public static int ID_2131297865 = 2131297865;

	public static int ID_2131297961 = 2131297961;

	public static int ID_2131298066 = 2131298066;

	public static int ID_2131298119 = 2131298119;

	public static int ID_2131298199 = 2131298199;

	public static int ID_2131298297 = 2131298297;

	public static int ID_2131298375 = 2131298375;

	public static int ID_2131298466 = 2131298466;

	public static int ID_2131298580 = 2131298580;

	public static int ID_2131298703 = 2131298703;

	public static int ID_2131298781 = 2131298781;

	public static int ID_2131298877 = 2131298877;

	public static int ID_2131298990 = 2131298990;

	public static int ID_2131296422 = 2131296422;

	public static int ID_2131296489 = 2131296489;

	public static int ID_2131296568 = 2131296568;

	public static int ID_2131296659 = 2131296659;

	public static int ID_2131296735 = 2131296735;

	public static int ID_2131296832 = 2131296832;

	public static int ID_2131296914 = 2131296914;

	public static int ID_2131297036 = 2131297036;

	public static int ID_2131297112 = 2131297112;

	public static int ID_2131297184 = 2131297184;

	public static int ID_2131297261 = 2131297261;

	public static int ID_2131297353 = 2131297353;

	public static int ID_2131297439 = 2131297439;

	public static int ID_2131297534 = 2131297534;

	public static int ID_2131297613 = 2131297613;

	public static int ID_2131297710 = 2131297710;

	public static int ID_2131297795 = 2131297795;

	public static int ID_2131297866 = 2131297866;

	public static int ID_2131297964 = 2131297964;

	public static int ID_2131298067 = 2131298067;

	public static int ID_2131298120 = 2131298120;

	public static int ID_2131298200 = 2131298200;

	public static int ID_2131298298 = 2131298298;

	public static int ID_2131298376 = 2131298376;

	public static int ID_2131298467 = 2131298467;

	public static int ID_2131298582 = 2131298582;

	public static int ID_2131298704 = 2131298704;

	public static int ID_2131298783 = 2131298783;

	public static int ID_2131298878 = 2131298878;

	public static int ID_2131298991 = 2131298991;

	public static int ID_2131296423 = 2131296423;

	public static int ID_2131296490 = 2131296490;

	public static int ID_2131296571 = 2131296571;

	public static int ID_2131296661 = 2131296661;

	public static int ID_2131296736 = 2131296736;

	public static int ID_2131296837 = 2131296837;

	public static int ID_2131296915 = 2131296915;

	public static int ID_2131297037 = 2131297037;

	public static int ID_2131297113 = 2131297113;

	public static int ID_2131297185 = 2131297185;

	public static int ID_2131297266 = 2131297266;

	public static int ID_2131297354 = 2131297354;

	public static int ID_2131297440 = 2131297440;

	public static int ID_2131297535 = 2131297535;

	public static int ID_2131297614 = 2131297614;

	public static int ID_2131297711 = 2131297711;

	public static int ID_2131297798 = 2131297798;

	public static int ID_2131297867 = 2131297867;

	public static int ID_2131297966 = 2131297966;

	public static int ID_2131298068 = 2131298068;

	public static int ID_2131298122 = 2131298122;

	public static int ID_2131298201 = 2131298201;

	public static int ID_2131298301 = 2131298301;

	public static int ID_2131298377 = 2131298377;

	public static int ID_2131298468 = 2131298468;

	public static int ID_2131298585 = 2131298585;

	public static int ID_2131298705 = 2131298705;

	public static int ID_2131298785 = 2131298785;

	public static int ID_2131298881 = 2131298881;

	public static int ID_2131298992 = 2131298992;

	public static int ID_2131296424 = 2131296424;

	public static int ID_2131296491 = 2131296491;

	public static int ID_2131296575 = 2131296575;

	public static int ID_2131296662 = 2131296662;

	public static int ID_2131296737 = 2131296737;

	public static int ID_2131296838 = 2131296838;

	public static int ID_2131296916 = 2131296916;

	public static int ID_2131297039 = 2131297039;

	public static int ID_2131297114 = 2131297114;

	public static int ID_2131297186 = 2131297186;

	public static int ID_2131297267 = 2131297267;

	public static int ID_2131297355 = 2131297355;

	public static int ID_2131297441 = 2131297441;

	public static int ID_2131297536 = 2131297536;

	public static int ID_2131297615 = 2131297615;

	public static int ID_2131297714 = 2131297714;

	public static int ID_2131297799 = 2131297799;

	public static int ID_2131297868 = 2131297868;

	public static int ID_2131297967 = 2131297967;

	public static int ID_2131298069 = 2131298069;

	public static int ID_2131298123 = 2131298123;

	public static int ID_2131298202 = 2131298202;

	public static int ID_2131298302 = 2131298302;

	public static int ID_2131298378 = 2131298378;

	public static int ID_2131298469 = 2131298469;

	public static int ID_2131298603 = 2131298603;

	public static int ID_2131298706 = 2131298706;

	public static int ID_2131298787 = 2131298787;

	public static int ID_2131298886 = 2131298886;

	public static int ID_2131298993 = 2131298993;

	/**
	 * Holds the smallest literal of the `ID_` block, 2131296282. With the largest at 2131299042,
	 * the full spread is 2131299042 − 2131296282 = 2760. This run is the first to open below
	 * 2131296300.
	 */
	public static int ID_2131296282 = 2131296282;

	public static int ID_2131296427 = 2131296427;

	public static int ID_2131296492 = 2131296492;

	public static int ID_2131296581 = 2131296581;

	public static int ID_2131296670 = 2131296670;

	public static int ID_2131296738 = 2131296738;

	public static int ID_2131296839 = 2131296839;

	public static int ID_2131296917 = 2131296917;

	public static int ID_2131297041 = 2131297041;

	public static int ID_2131297115 = 2131297115;

	public static int ID_2131297188 = 2131297188;

	public static int ID_2131297268 = 2131297268;

	public static int ID_2131297356 = 2131297356;

	public static int ID_2131297442 = 2131297442;

	public static int ID_2131297537 = 2131297537;

	public static int ID_2131297616 = 2131297616;

	public static int ID_2131297715 = 2131297715;

	public static int ID_2131297800 = 2131297800;

	public static int ID_2131297869 = 2131297869;

	public static int ID_2131297968 = 2131297968;

	public static int ID_2131298070 = 2131298070;

	public static int ID_2131298124 = 2131298124;

	public static int ID_2131298203 = 2131298203;

	public static int ID_2131298304 = 2131298304;

	public static int ID_2131298379 = 2131298379;

	public static int ID_2131298470 = 2131298470;

	public static int ID_2131298605 = 2131298605;

	public static int ID_2131298707 = 2131298707;

	public static int ID_2131298789 = 2131298789;

	public static int ID_2131298887 = 2131298887;

	public static int ID_2131298994 = 2131298994;

	public static int ID_2131296283 = 2131296283;

	public static int ID_2131296430 = 2131296430;

	public static int ID_2131296496 = 2131296496;

	public static int ID_2131296583 = 2131296583;

	public static int ID_2131296671 = 2131296671;

	public static int ID_2131296742 = 2131296742;

	public static int ID_2131296840 = 2131296840;

	public static int ID_2131296918 = 2131296918;

	public static int ID_2131297042 = 2131297042;

	public static int ID_2131297116 = 2131297116;

	public static int ID_2131297189 = 2131297189;

	public static int ID_2131297273 = 2131297273;

	public static int ID_2131297357 = 2131297357;

	public static int ID_2131297446 = 2131297446;

	public static int ID_2131297538 = 2131297538;

	public static int ID_2131297617 = 2131297617;

	public static int ID_2131297716 = 2131297716;

	public static int ID_2131297801 = 2131297801;

	public static int ID_2131297871 = 2131297871;

	public static int ID_2131297969 = 2131297969;

	public static int ID_2131298071 = 2131298071;

	public static int ID_2131298125 = 2131298125;

	public static int ID_2131298204 = 2131298204;

	public static int ID_2131298305 = 2131298305;

	public static int ID_2131298380 = 2131298380;

	public static int ID_2131298471 = 2131298471;

	public static int ID_2131298606 = 2131298606;

	public static int ID_2131298708 = 2131298708;

	public static int ID_2131298790 = 2131298790;

	public static int ID_2131298891 = 2131298891;

	public static int ID_2131298995 = 2131298995;

	public static int ID_2131296284 = 2131296284;

	public static int ID_2131296431 = 2131296431;

	public static int ID_2131296497 = 2131296497;

	public static int ID_2131296584 = 2131296584;

	public static int ID_2131296672 = 2131296672;

	public static int ID_2131296743 = 2131296743;

	public static int ID_2131296842 = 2131296842;

	public static int ID_2131296919 = 2131296919;

	public static int ID_2131297043 = 2131297043;

	public static int ID_2131297119 = 2131297119;

	public static int ID_2131297190 = 2131297190;

	public static int ID_2131297274 = 2131297274;

	public static int ID_2131297358 = 2131297358;

	public static int ID_2131297448 = 2131297448;

	public static int ID_2131297539 = 2131297539;

	public static int ID_2131297619 = 2131297619;

	public static int ID_2131297724 = 2131297724;

	public static int ID_2131297802 = 2131297802;

	public static int ID_2131297872 = 2131297872;

	public static int ID_2131297970 = 2131297970;

	public static int ID_2131298072 = 2131298072;

	public static int ID_2131298127 = 2131298127;

	public static int ID_2131298205 = 2131298205;

	public static int ID_2131298306 = 2131298306;

	public static int ID_2131298381 = 2131298381;

	public static int ID_2131298472 = 2131298472;

	public static int ID_2131298613 = 2131298613;

	public static int ID_2131298709 = 2131298709;

	public static int ID_2131298792 = 2131298792;

	public static int ID_2131298892 = 2131298892;

	public static int ID_2131298996 = 2131298996;

	public static int ID_2131296285 = 2131296285;

	public static int ID_2131296434 = 2131296434;

	public static int ID_2131296498 = 2131296498;

	public static int ID_2131296587 = 2131296587;

	public static int ID_2131296673 = 2131296673;

	public static int ID_2131296749 = 2131296749;

	public static int ID_2131296843 = 2131296843;

	public static int ID_2131296920 = 2131296920;

	public static int ID_2131297044 = 2131297044;

	public static int ID_2131297120 = 2131297120;

	public static int ID_2131297191 = 2131297191;

	public static int ID_2131297277 = 2131297277;

	public static int ID_2131297359 = 2131297359;

	public static int ID_2131297449 = 2131297449;

	public static int ID_2131297543 = 2131297543;

	public static int ID_2131297623 = 2131297623;

	public static int ID_2131297725 = 2131297725;

	public static int ID_2131297807 = 2131297807;

	public static int ID_2131297873 = 2131297873;

	public static int ID_2131297971 = 2131297971;

	public static int ID_2131298073 = 2131298073;

	public static int ID_2131298128 = 2131298128;

	public static int ID_2131298206 = 2131298206;

	public static int ID_2131298307 = 2131298307;

	public static int ID_2131298382 = 2131298382;

	public static int ID_2131298615 = 2131298615;

	public static int ID_2131298710 = 2131298710;

	public static int ID_2131298793 = 2131298793;

	public static int ID_2131298895 = 2131298895;

	public static int ID_2131298997 = 2131298997;

	public static int ID_2131296286 = 2131296286;

	public static int ID_2131296443 = 2131296443;

	public static int ID_2131296501 = 2131296501;

	public static int ID_2131296588 = 2131296588;

	public static int ID_2131296677 = 2131296677;

	public static int ID_2131296750 = 2131296750;

	public static int ID_2131296845 = 2131296845;

	public static int ID_2131296925 = 2131296925;

	public static int ID_2131297046 = 2131297046;

	public static int ID_2131297121 = 2131297121;

	public static int ID_2131297192 = 2131297192;

	public static int ID_2131297278 = 2131297278;

	public static int ID_2131297362 = 2131297362;

	public static int ID_2131297452 = 2131297452;

	public static int ID_2131297545 = 2131297545;

	public static int ID_2131297624 = 2131297624;

	public static int ID_2131297726 = 2131297726;

	public static int ID_2131297808 = 2131297808;

	public static int ID_2131297874 = 2131297874;

	public static int ID_2131297974 = 2131297974;

	public static int ID_2131298074 = 2131298074;

	public static int ID_2131298129 = 2131298129;

	public static int ID_2131298207 = 2131298207;

	public static int ID_2131298308 = 2131298308;

	public static int ID_2131298383 = 2131298383;

	public static int ID_2131298473 = 2131298473;

	public static int ID_2131298616 = 2131298616;

	public static int ID_2131298711 = 2131298711;

	public static int ID_2131298794 = 2131298794;

	public static int ID_2131298897 = 2131298897;

	public static int ID_2131298998 = 2131298998;

	public static int ID_2131296287 = 2131296287;

	public static int ID_2131296445 = 2131296445;

	public static int ID_2131296502 = 2131296502;

	public static int ID_2131296589 = 2131296589;

	public static int ID_2131296678 = 2131296678;

	public static int ID_2131296751 = 2131296751;

	public static int ID_2131296846 = 2131296846;

	public static int ID_2131296928 = 2131296928;

	public static int ID_2131297047 = 2131297047;

	public static int ID_2131297122 = 2131297122;

	public static int ID_2131297193 = 2131297193;

	public static int ID_2131297279 = 2131297279;

	public static int ID_2131297363 = 2131297363;

	public static int ID_2131297453 = 2131297453;

	public static int ID_2131297546 = 2131297546;

	public static int ID_2131297625 = 2131297625;

	public static int ID_2131297727 = 2131297727;

	public static int ID_2131297809 = 2131297809;

	public static int ID_2131297875 = 2131297875;

	public static int ID_2131297975 = 2131297975;

	public static int ID_2131298075 = 2131298075;

	public static int ID_2131298130 = 2131298130;

	public static int ID_2131298208 = 2131298208;

	public static int ID_2131298309 = 2131298309;

	public static int ID_2131298384 = 2131298384;

	public static int ID_2131298474 = 2131298474;

	public static int ID_2131298619 = 2131298619;

	public static int ID_2131298728 = 2131298728;

	public static int ID_2131298795 = 2131298795;

	public static int ID_2131298899 = 2131298899;

	public static int ID_2131299000 = 2131299000;

	public static int ID_2131296288 = 2131296288;

	public static int ID_2131296446 = 2131296446;

	public static int ID_2131296503 = 2131296503;

	public static int ID_2131296596 = 2131296596;

	public static int ID_2131296679 = 2131296679;

	public static int ID_2131296752 = 2131296752;

	public static int ID_2131296847 = 2131296847;

	public static int ID_2131296934 = 2131296934;

	public static int ID_2131297050 = 2131297050;

	public static int ID_2131297123 = 2131297123;

	public static int ID_2131297194 = 2131297194;

	public static int ID_2131297280 = 2131297280;

	public static int ID_2131297364 = 2131297364;

	public static int ID_2131297454 = 2131297454;

	public static int ID_2131297547 = 2131297547;

	public static int ID_2131297627 = 2131297627;

	public static int ID_2131297729 = 2131297729;

	public static int ID_2131297812 = 2131297812;

	public static int ID_2131297876 = 2131297876;

	public static int ID_2131297980 = 2131297980;

	public static int ID_2131298076 = 2131298076;

	public static int ID_2131298138 = 2131298138;

	public static int ID_2131298209 = 2131298209;

	public static int ID_2131298310 = 2131298310;

	public static int ID_2131298385 = 2131298385;

	public static int ID_2131298475 = 2131298475;

	public static int ID_2131298620 = 2131298620;

	public static int ID_2131298729 = 2131298729;

	public static int ID_2131298796 = 2131298796;

	public static int ID_2131298903 = 2131298903;

	public static int ID_2131299001 = 2131299001;

	public static int ID_2131296289 = 2131296289;

	public static int ID_2131296447 = 2131296447;

	public static int ID_2131296504 = 2131296504;

	public static int ID_2131296597 = 2131296597;

	public static int ID_2131296680 = 2131296680;

	public static int ID_2131296753 = 2131296753;

	public static int ID_2131296848 = 2131296848;

	public static int ID_2131296935 = 2131296935;

	public static int ID_2131297051 = 2131297051;

	public static int ID_2131297124 = 2131297124;

	public static int ID_2131297195 = 2131297195;

	public static int ID_2131297281 = 2131297281;

	public static int ID_2131297365 = 2131297365;

	public static int ID_2131297460 = 2131297460;

	public static int ID_2131297548 = 2131297548;

	public static int ID_2131297629 = 2131297629;

	public static int ID_2131297730 = 2131297730;

	public static int ID_2131297814 = 2131297814;

	public static int ID_2131297877 = 2131297877;

	public static int ID_2131297981 = 2131297981;

	public static int ID_2131298077 = 2131298077;

	public static int ID_2131298140 = 2131298140;

	public static int ID_2131298210 = 2131298210;

	public static int ID_2131298313 = 2131298313;

	public static int ID_2131298386 = 2131298386;

	public static int ID_2131298476 = 2131298476;

	public static int ID_2131298621 = 2131298621;

	public static int ID_2131298730 = 2131298730;

	public static int ID_2131298798 = 2131298798;

	public static int ID_2131298904 = 2131298904;

	public static int ID_2131299002 = 2131299002;

	public static int ID_2131296290 = 2131296290;

	public static int ID_2131296448 = 2131296448;

	public static int ID_2131296505 = 2131296505;

	public static int ID_2131296598 = 2131296598;

	public static int ID_2131296681 = 2131296681;

	public static int ID_2131296754 = 2131296754;

	public static int ID_2131296855 = 2131296855;

	public static int ID_2131296937 = 2131296937;

	public static int ID_2131297059 = 2131297059;

	public static int ID_2131297125 = 2131297125;

	public static int ID_2131297196 = 2131297196;

	public static int ID_2131297287 = 2131297287;

	public static int ID_2131297366 = 2131297366;

	public static int ID_2131297461 = 2131297461;

	public static int ID_2131297550 = 2131297550;

	public static int ID_2131297630 = 2131297630;

	public static int ID_2131297731 = 2131297731;

	public static int ID_2131297815 = 2131297815;

	public static int ID_2131297879 = 2131297879;

	public static int ID_2131297990 = 2131297990;

	public static int ID_2131298078 = 2131298078;

	public static int ID_2131298141 = 2131298141;

	public static int ID_2131298211 = 2131298211;

	public static int ID_2131298314 = 2131298314;

	public static int ID_2131298387 = 2131298387;

	public static int ID_2131298480 = 2131298480;

	public static int ID_2131298622 = 2131298622;

	public static int ID_2131298731 = 2131298731;

	public static int ID_2131298799 = 2131298799;

	/**
	 * This run ends at 2131298906, below the 2131299002 that closed the run just before it.
	 * Readers should not assume the closing values of successive runs grow.
	 */
	public static int ID_2131298906 = 2131298906;

	public static int ID_2131296291 = 2131296291;

	public static int ID_2131296449 = 2131296449;

	public static int ID_2131296508 = 2131296508;

	public static int ID_2131296599 = 2131296599;

	public static int ID_2131296682 = 2131296682;

	public static int ID_2131296755 = 2131296755;

	public static int ID_2131296859 = 2131296859;

	public static int ID_2131296939 = 2131296939;

	public static int ID_2131297060 = 2131297060;

	public static int ID_2131297127 = 2131297127;

	public static int ID_2131297197 = 2131297197;

	public static int ID_2131297288 = 2131297288;

	public static int ID_2131297367 = 2131297367;

	public static int ID_2131297462 = 2131297462;

	public static int ID_2131297552 = 2131297552;

	public static int ID_2131297631 = 2131297631;

	public static int ID_2131297732 = 2131297732;

	public static int ID_2131297816 = 2131297816;

	public static int ID_2131297880 = 2131297880;

	public static int ID_2131297997 = 2131297997;

	public static int ID_2131298079 = 2131298079;

	public static int ID_2131298142 = 2131298142;

	public static int ID_2131298212 = 2131298212;

	public static int ID_2131298316 = 2131298316;

	public static int ID_2131298388 = 2131298388;

	public static int ID_2131298483 = 2131298483;

	public static int ID_2131298624 = 2131298624;

	public static int ID_2131298732 = 2131298732;

	public static int ID_2131298803 = 2131298803;

	public static int ID_2131298907 = 2131298907;

	public static int ID_2131299003 = 2131299003;

	public static int ID_2131296292 = 2131296292;

	public static int ID_2131296450 = 2131296450;

	public static int ID_2131296509 = 2131296509;

	public static int ID_2131296600 = 2131296600;

	public static int ID_2131296683 = 2131296683;

	public static int ID_2131296757 = 2131296757;

	public static int ID_2131296860 = 2131296860;

	public static int ID_2131296954 = 2131296954;

	public static int ID_2131297061 = 2131297061;

	public static int ID_2131297128 = 2131297128;

	public static int ID_2131297198 = 2131297198;

	public static int ID_2131297289 = 2131297289;

	public static int ID_2131297368 = 2131297368;

	public static int ID_2131297468 = 2131297468;

	public static int ID_2131297553 = 2131297553;

	public static int ID_2131297632 = 2131297632;

	public static int ID_2131297733 = 2131297733;

	public static int ID_2131297817 = 2131297817;

	public static int ID_2131297881 = 2131297881;

	public static int ID_2131297998 = 2131297998;

	public static int ID_2131298080 = 2131298080;

	public static int ID_2131298143 = 2131298143;

	public static int ID_2131298213 = 2131298213;

	public static int ID_2131298318 = 2131298318;

	public static int ID_2131298389 = 2131298389;

	public static int ID_2131298485 = 2131298485;

	public static int ID_2131298626 = 2131298626;

	public static int ID_2131298733 = 2131298733;

	public static int ID_2131298804 = 2131298804;

	public static int ID_2131298908 = 2131298908;

	public static int ID_2131299005 = 2131299005;

	public static int ID_2131296293 = 2131296293;

	public static int ID_2131296451 = 2131296451;

	public static int ID_2131296510 = 2131296510;

	public static int ID_2131296601 = 2131296601;

	public static int ID_2131296684 = 2131296684;

	public static int ID_2131296770 = 2131296770;

	public static int ID_2131296861 = 2131296861;

	public static int ID_2131296955 = 2131296955;

	public static int ID_2131297063 = 2131297063;

	public static int ID_2131297129 = 2131297129;

	public static int ID_2131297199 = 2131297199;

	public static int ID_2131297292 = 2131297292;

	public static int ID_2131297369 = 2131297369;

	public static int ID_2131297469 = 2131297469;

	public static int ID_2131297554 = 2131297554;

	public static int ID_2131297633 = 2131297633;

	public static int ID_2131297734 = 2131297734;

	public static int ID_2131297818 = 2131297818;

	public static int ID_2131297882 = 2131297882;

	public static int ID_2131297999 = 2131297999;

	public static int ID_2131298081 = 2131298081;

	public static int ID_2131298144 = 2131298144;

	public static int ID_2131298214 = 2131298214;

	public static int ID_2131298319 = 2131298319;

	public static int ID_2131298390 = 2131298390;

	public static int ID_2131298486 = 2131298486;

	public static int ID_2131298628 = 2131298628;

	public static int ID_2131298734 = 2131298734;

	public static int ID_2131298806 = 2131298806;

	public static int ID_2131298911 = 2131298911;

	public static int ID_2131299008 = 2131299008;

	public static int ID_2131296294 = 2131296294;

	public static int ID_2131296452 = 2131296452;

	public static int ID_2131296511 = 2131296511;

	public static int ID_2131296604 = 2131296604;

	public static int ID_2131296687 = 2131296687;

	public static int ID_2131296771 = 2131296771;

	public static int ID_2131296862 = 2131296862;

	public static int ID_2131296956 = 2131296956;

	public static int ID_2131297066 = 2131297066;

	public static int ID_2131297130 = 2131297130;

	public static int ID_2131297200 = 2131297200;

	public static int ID_2131297293 = 2131297293;

	public static int ID_2131297370 = 2131297370;

	public static int ID_2131297470 = 2131297470;

	public static int ID_2131297555 = 2131297555;

	public static int ID_2131297635 = 2131297635;

	public static int ID_2131297735 = 2131297735;

	public static int ID_2131297819 = 2131297819;

	public static int ID_2131297885 = 2131297885;

	public static int ID_2131298000 = 2131298000;

	public static int ID_2131298082 = 2131298082;

	public static int ID_2131298148 = 2131298148;

	public static int ID_2131298215 = 2131298215;

	public static int ID_2131298320 = 2131298320;

	public static int ID_2131298391 = 2131298391;

	public static int ID_2131298488 = 2131298488;

	public static int ID_2131298629 = 2131298629;

	public static int ID_2131298735 = 2131298735;

	public static int ID_2131298807 = 2131298807;

	public static int ID_2131298914 = 2131298914;

	public static int ID_2131299009 = 2131299009;

	/**
	 * The runs from here to the end of the block open above 2131296330, after the run openings
	 * 2131296282 through 2131296294 that precede this one.
	 */
	public static int ID_2131296333 = 2131296333;

	public static int ID_2131296453 = 2131296453;

	public static int ID_2131296512 = 2131296512;

	public static int ID_2131296605 = 2131296605;

	public static int ID_2131296689 = 2131296689;

	public static int ID_2131296779 = 2131296779;

	public static int ID_2131296863 = 2131296863;

	public static int ID_2131296957 = 2131296957;

	public static int ID_2131297067 = 2131297067;

	public static int ID_2131297131 = 2131297131;

	public static int ID_2131297201 = 2131297201;

	public static int ID_2131297295 = 2131297295;

	public static int ID_2131297371 = 2131297371;

	public static int ID_2131297472 = 2131297472;

	public static int ID_2131297557 = 2131297557;

	public static int ID_2131297636 = 2131297636;

	public static int ID_2131297736 = 2131297736;

	public static int ID_2131297820 = 2131297820;

	public static int ID_2131297886 = 2131297886;

	public static int ID_2131298001 = 2131298001;

	public static int ID_2131298083 = 2131298083;

	public static int ID_2131298149 = 2131298149;

	public static int ID_2131298216 = 2131298216;

	public static int ID_2131298321 = 2131298321;

	public static int ID_2131298395 = 2131298395;

	public static int ID_2131298494 = 2131298494;

	public static int ID_2131298630 = 2131298630;

	public static int ID_2131298736 = 2131298736;

	public static int ID_2131298809 = 2131298809;

	public static int ID_2131298917 = 2131298917;

	public static int ID_2131299010 = 2131299010;

	public static int ID_2131296340 = 2131296340;

	public static int ID_2131296454 = 2131296454;

	public static int ID_2131296513 = 2131296513;

	public static int ID_2131296607 = 2131296607;

	public static int ID_2131296693 = 2131296693;

	public static int ID_2131296781 = 2131296781;

	public static int ID_2131296864 = 2131296864;

	public static int ID_2131296958 = 2131296958;

	public static int ID_2131297068 = 2131297068;

	public static int ID_2131297133 = 2131297133;

	public static int ID_2131297202 = 2131297202;

	public static int ID_2131297296 = 2131297296;

	public static int ID_2131297372 = 2131297372;

	public static int ID_2131297473 = 2131297473;

	public static int ID_2131297560 = 2131297560;

	public static int ID_2131297638 = 2131297638;

	public static int ID_2131297738 = 2131297738;

	public static int ID_2131297821 = 2131297821;

	public static int ID_2131297887 = 2131297887;

	public static int ID_2131298006 = 2131298006;

	public static int ID_2131298084 = 2131298084;

	public static int ID_2131298150 = 2131298150;

	public static int ID_2131298217 = 2131298217;

	public static int ID_2131298322 = 2131298322;

	public static int ID_2131298396 = 2131298396;

	public static int ID_2131298495 = 2131298495;

	public static int ID_2131298632 = 2131298632;

	public static int ID_2131298737 = 2131298737;

	public static int ID_2131298810 = 2131298810;

	public static int ID_2131298918 = 2131298918;

	public static int ID_2131299011 = 2131299011;

	public static int ID_2131296348 = 2131296348;

	public static int ID_2131296455 = 2131296455;

	public static int ID_2131296515 = 2131296515;

	public static int ID_2131296609 = 2131296609;

	public static int ID_2131296696 = 2131296696;

	public static int ID_2131296782 = 2131296782;

	public static int ID_2131296865 = 2131296865;

	public static int ID_2131296959 = 2131296959;

	public static int ID_2131297069 = 2131297069;

	public static int ID_2131297134 = 2131297134;

	public static int ID_2131297203 = 2131297203;

	public static int ID_2131297297 = 2131297297;

	public static int ID_2131297373 = 2131297373;

	public static int ID_2131297475 = 2131297475;

	public static int ID_2131297561 = 2131297561;

	public static int ID_2131297648 = 2131297648;

	public static int ID_2131297739 = 2131297739;

	public static int ID_2131297822 = 2131297822;

	public static int ID_2131297889 = 2131297889;

	public static int ID_2131298007 = 2131298007;

	public static int ID_2131298085 = 2131298085;

	public static int ID_2131298151 = 2131298151;

	public static int ID_2131298222 = 2131298222;

	public static int ID_2131298323 = 2131298323;

	public static int ID_2131298397 = 2131298397;

	public static int ID_2131298496 = 2131298496;

	public static int ID_2131298633 = 2131298633;

	public static int ID_2131298738 = 2131298738;

	public static int ID_2131298812 = 2131298812;

	public static int ID_2131298920 = 2131298920;

	public static int ID_2131299012 = 2131299012;

	public static int ID_2131296357 = 2131296357;

	public static int ID_2131296456 = 2131296456;

	public static int ID_2131296516 = 2131296516;

	public static int ID_2131296611 = 2131296611;

	public static int ID_2131296698 = 2131296698;

	public static int ID_2131296783 = 2131296783;

	public static int ID_2131296866 = 2131296866;

	public static int ID_2131296961 = 2131296961;

	public static int ID_2131297070 = 2131297070;

	public static int ID_2131297135 = 2131297135;

	public static int ID_2131297204 = 2131297204;

	public static int ID_2131297298 = 2131297298;

	public static int ID_2131297374 = 2131297374;

	public static int ID_2131297476 = 2131297476;

	public static int ID_2131297562 = 2131297562;

	public static int ID_2131297653 = 2131297653;

	public static int ID_2131297741 = 2131297741;

	public static int ID_2131297823 = 2131297823;

	public static int ID_2131297890 = 2131297890;

	public static int ID_2131298008 = 2131298008;

	public static int ID_2131298086 = 2131298086;

	public static int ID_2131298152 = 2131298152;

	public static int ID_2131298224 = 2131298224;

	public static int ID_2131298324 = 2131298324;

	public static int ID_2131298398 = 2131298398;

	public static int ID_2131298497 = 2131298497;

	public static int ID_2131298634 = 2131298634;

	public static int ID_2131298739 = 2131298739;

	public static int ID_2131298813 = 2131298813;

	public static int ID_2131298921 = 2131298921;

	public static int ID_2131299013 = 2131299013;

	public static int ID_2131296365 = 2131296365;

	public static int ID_2131296457 = 2131296457;

	public static int ID_2131296517 = 2131296517;

	public static int ID_2131296612 = 2131296612;

	public static int ID_2131296699 = 2131296699;

	public static int ID_2131296785 = 2131296785;

	public static int ID_2131296867 = 2131296867;

	public static int ID_2131296962 = 2131296962;

	public static int ID_2131297071 = 2131297071;

	public static int ID_2131297136 = 2131297136;

	public static int ID_2131297205 = 2131297205;

	public static int ID_2131297299 = 2131297299;

	public static int ID_2131297375 = 2131297375;

	public static int ID_2131297478 = 2131297478;

	public static int ID_2131297563 = 2131297563;

	public static int ID_2131297655 = 2131297655;

	public static int ID_2131297744 = 2131297744;

	public static int ID_2131297827 = 2131297827;

	public static int ID_2131297892 = 2131297892;

	public static int ID_2131298009 = 2131298009;

	public static int ID_2131298087 = 2131298087;

	public static int ID_2131298153 = 2131298153;

	public static int ID_2131298225 = 2131298225;

	public static int ID_2131298331 = 2131298331;

	public static int ID_2131298399 = 2131298399;

	public static int ID_2131298498 = 2131298498;

	public static int ID_2131298636 = 2131298636;

	public static int ID_2131298741 = 2131298741;

	public static int ID_2131298816 = 2131298816;

	public static int ID_2131298924 = 2131298924;

	public static int ID_2131299014 = 2131299014;

	public static int ID_2131296369 = 2131296369;

	public static int ID_2131296458 = 2131296458;

	public static int ID_2131296519 = 2131296519;

	public static int ID_2131296613 = 2131296613;

	public static int ID_2131296701 = 2131296701;

	public static int ID_2131296789 = 2131296789;

	public static int ID_2131296868 = 2131296868;

	public static int ID_2131296963 = 2131296963;

	public static int ID_2131297072 = 2131297072;

	public static int ID_2131297137 = 2131297137;

	public static int ID_2131297206 = 2131297206;

	public static int ID_2131297300 = 2131297300;

	public static int ID_2131297376 = 2131297376;

	public static int ID_2131297479 = 2131297479;

	public static int ID_2131297564 = 2131297564;

	public static int ID_2131297657 = 2131297657;

	public static int ID_2131297745 = 2131297745;

	public static int ID_2131297828 = 2131297828;

	public static int ID_2131297894 = 2131297894;

	public static int ID_2131298012 = 2131298012;

	public static int ID_2131298088 = 2131298088;

	public static int ID_2131298154 = 2131298154;

	public static int ID_2131298226 = 2131298226;

	public static int ID_2131298334 = 2131298334;

	public static int ID_2131298401 = 2131298401;

	public static int ID_2131298499 = 2131298499;

	public static int ID_2131298638 = 2131298638;

	public static int ID_2131298742 = 2131298742;

	public static int ID_2131298817 = 2131298817;

	public static int ID_2131298927 = 2131298927;

	public static int ID_2131299015 = 2131299015;

	public static int ID_2131296370 = 2131296370;

	public static int ID_2131296459 = 2131296459;

	public static int ID_2131296520 = 2131296520;

	public static int ID_2131296614 = 2131296614;

	public static int ID_2131296702 = 2131296702;

	public static int ID_2131296791 = 2131296791;

	public static int ID_2131296869 = 2131296869;

	public static int ID_2131296965 = 2131296965;

	public static int ID_2131297075 = 2131297075;

	public static int ID_2131297138 = 2131297138;

	public static int ID_2131297207 = 2131297207;

	public static int ID_2131297305 = 2131297305;

	public static int ID_2131297377 = 2131297377;

	public static int ID_2131297481 = 2131297481;

	public static int ID_2131297565 = 2131297565;

	public static int ID_2131297659 = 2131297659;

	public static int ID_2131297746 = 2131297746;

	public static int ID_2131297831 = 2131297831;

	public static int ID_2131297895 = 2131297895;

	public static int ID_2131298013 = 2131298013;

	public static int ID_2131298089 = 2131298089;

	public static int ID_2131298155 = 2131298155;

	public static int ID_2131298228 = 2131298228;

	public static int ID_2131298336 = 2131298336;

	public static int ID_2131298402 = 2131298402;

	public static int ID_2131298505 = 2131298505;

	public static int ID_2131298639 = 2131298639;

	public static int ID_2131298743 = 2131298743;

	public static int ID_2131298819 = 2131298819;

	public static int ID_2131298930 = 2131298930;

	public static int ID_2131299016 = 2131299016;

	public static int ID_2131296371 = 2131296371;

	public static int ID_2131296460 = 2131296460;

	public static int ID_2131296521 = 2131296521;

	public static int ID_2131296619 = 2131296619;

	public static int ID_2131296704 = 2131296704;

	public static int ID_2131296792 = 2131296792;

	public static int ID_2131296871 = 2131296871;

	public static int ID_2131296966 = 2131296966;

	public static int ID_2131297078 = 2131297078;

	public static int ID_2131297139 = 2131297139;

	public static int ID_2131297209 = 2131297209;

	public static int ID_2131297308 = 2131297308;

	public static int ID_2131297379 = 2131297379;

	public static int ID_2131297482 = 2131297482;

	public static int ID_2131297566 = 2131297566;

	public static int ID_2131297663 = 2131297663;

	public static int ID_2131297747 = 2131297747;

	public static int ID_2131297832 = 2131297832;

	public static int ID_2131297896 = 2131297896;

	public static int ID_2131298021 = 2131298021;

	public static int ID_2131298090 = 2131298090;

	public static int ID_2131298156 = 2131298156;

	public static int ID_2131298229 = 2131298229;

	public static int ID_2131298337 = 2131298337;

	public static int ID_2131298403 = 2131298403;

	public static int ID_2131298506 = 2131298506;

	public static int ID_2131298643 = 2131298643;

	public static int ID_2131298744 = 2131298744;

	public static int ID_2131298820 = 2131298820;

	public static int ID_2131298934 = 2131298934;

	public static int ID_2131299017 = 2131299017;

	public static int ID_2131296372 = 2131296372;

	public static int ID_2131296461 = 2131296461;

	public static int ID_2131296522 = 2131296522;

	public static int ID_2131296620 = 2131296620;

	public static int ID_2131296706 = 2131296706;

	public static int ID_2131296793 = 2131296793;

	public static int ID_2131296873 = 2131296873;

	public static int ID_2131296975 = 2131296975;

	public static int ID_2131297079 = 2131297079;

	public static int ID_2131297140 = 2131297140;

	public static int ID_2131297210 = 2131297210;

	public static int ID_2131297309 = 2131297309;

	public static int ID_2131297380 = 2131297380;

	public static int ID_2131297483 = 2131297483;

	public static int ID_2131297567 = 2131297567;

	public static int ID_2131297664 = 2131297664;

	public static int ID_2131297748 = 2131297748;

	public static int ID_2131297833 = 2131297833;

	public static int ID_2131297898 = 2131297898;

	public static int ID_2131298022 = 2131298022;

	public static int ID_2131298091 = 2131298091;

	public static int ID_2131298157 = 2131298157;

	public static int ID_2131298230 = 2131298230;

	public static int ID_2131298338 = 2131298338;

	public static int ID_2131298404 = 2131298404;

	public static int ID_2131298514 = 2131298514;

	public static int ID_2131298644 = 2131298644;

	public static int ID_2131298745 = 2131298745;

	public static int ID_2131298824 = 2131298824;

	public static int ID_2131298935 = 2131298935;

	public static int ID_2131299018 = 2131299018;

	public static int ID_2131296373 = 2131296373;

	public static int ID_2131296462 = 2131296462;

	public static int ID_2131296524 = 2131296524;

	public static int ID_2131296624 = 2131296624;

	public static int ID_2131296707 = 2131296707;

	public static int ID_2131296794 = 2131296794;

	public static int ID_2131296874 = 2131296874;

	public static int ID_2131296978 = 2131296978;

	public static int ID_2131297081 = 2131297081;

	public static int ID_2131297141 = 2131297141;

	public static int ID_2131297211 = 2131297211;

	public static int ID_2131297313 = 2131297313;

	public static int ID_2131297381 = 2131297381;

	public static int ID_2131297485 = 2131297485;

	public static int ID_2131297568 = 2131297568;

	public static int ID_2131297665 = 2131297665;

	public static int ID_2131297749 = 2131297749;

	public static int ID_2131297834 = 2131297834;

	public static int ID_2131297899 = 2131297899;

	public static int ID_2131298023 = 2131298023;

	public static int ID_2131298092 = 2131298092;

	public static int ID_2131298159 = 2131298159;

	public static int ID_2131298244 = 2131298244;

	public static int ID_2131298339 = 2131298339;

	public static int ID_2131298405 = 2131298405;

	public static int ID_2131298517 = 2131298517;

	public static int ID_2131298645 = 2131298645;

	public static int ID_2131298746 = 2131298746;

	public static int ID_2131298826 = 2131298826;

	public static int ID_2131298936 = 2131298936;

	public static int ID_2131299020 = 2131299020;

	public static int ID_2131296374 = 2131296374;

	public static int ID_2131296463 = 2131296463;

	public static int ID_2131296526 = 2131296526;

	public static int ID_2131296625 = 2131296625;

	public static int ID_2131296708 = 2131296708;

	public static int ID_2131296797 = 2131296797;

	public static int ID_2131296882 = 2131296882;

	public static int ID_2131296981 = 2131296981;

	public static int ID_2131297082 = 2131297082;

	public static int ID_2131297142 = 2131297142;

	public static int ID_2131297212 = 2131297212;

	public static int ID_2131297314 = 2131297314;

	public static int ID_2131297382 = 2131297382;

	public static int ID_2131297487 = 2131297487;

	public static int ID_2131297569 = 2131297569;

	public static int ID_2131297666 = 2131297666;

	public static int ID_2131297750 = 2131297750;

	public static int ID_2131297835 = 2131297835;

	public static int ID_2131297900 = 2131297900;

	public static int ID_2131298026 = 2131298026;

	public static int ID_2131298093 = 2131298093;

	public static int ID_2131298160 = 2131298160;

	public static int ID_2131298246 = 2131298246;

	public static int ID_2131298340 = 2131298340;

	public static int ID_2131298408 = 2131298408;

	public static int ID_2131298518 = 2131298518;

	public static int ID_2131298646 = 2131298646;

	public static int ID_2131298747 = 2131298747;

	public static int ID_2131298828 = 2131298828;

	public static int ID_2131298937 = 2131298937;

	public static int ID_2131299021 = 2131299021;

	public static int ID_2131296376 = 2131296376;

	public static int ID_2131296464 = 2131296464;

	public static int ID_2131296527 = 2131296527;

	public static int ID_2131296626 = 2131296626;

	public static int ID_2131296709 = 2131296709;

	public static int ID_2131296799 = 2131296799;

	public static int ID_2131296883 = 2131296883;

	public static int ID_2131296985 = 2131296985;

	public static int ID_2131297084 = 2131297084;

	public static int ID_2131297143 = 2131297143;

	public static int ID_2131297217 = 2131297217;

	public static int ID_2131297315 = 2131297315;

	public static int ID_2131297386 = 2131297386;

	public static int ID_2131297491 = 2131297491;

	public static int ID_2131297570 = 2131297570;

	public static int ID_2131297667 = 2131297667;

	public static int ID_2131297755 = 2131297755;

	public static int ID_2131297836 = 2131297836;

	public static int ID_2131297906 = 2131297906;

	public static int ID_2131298027 = 2131298027;

	public static int ID_2131298094 = 2131298094;

	public static int ID_2131298162 = 2131298162;

	public static int ID_2131298247 = 2131298247;

	public static int ID_2131298341 = 2131298341;

	public static int ID_2131298414 = 2131298414;

	public static int ID_2131298519 = 2131298519;

	public static int ID_2131298647 = 2131298647;

	public static int ID_2131298748 = 2131298748;

	public static int ID_2131298829 = 2131298829;

	public static int ID_2131298942 = 2131298942;

	public static int ID_2131299030 = 2131299030;

	public static int ID_2131296377 = 2131296377;

	public static int ID_2131296465 = 2131296465;

	public static int ID_2131296528 = 2131296528;

	public static int ID_2131296627 = 2131296627;

	public static int ID_2131296710 = 2131296710;

	public static int ID_2131296800 = 2131296800;

	public static int ID_2131296884 = 2131296884;

	public static int ID_2131296986 = 2131296986;

	public static int ID_2131297085 = 2131297085;

	public static int ID_2131297144 = 2131297144;

	public static int ID_2131297220 = 2131297220;

	public static int ID_2131297318 = 2131297318;

	public static int ID_2131297391 = 2131297391;

	public static int ID_2131297492 = 2131297492;

	public static int ID_2131297571 = 2131297571;

	public static int ID_2131297668 = 2131297668;

	public static int ID_2131297756 = 2131297756;

	public static int ID_2131297837 = 2131297837;

	public static int ID_2131297907 = 2131297907;

	public static int ID_2131298028 = 2131298028;

	public static int ID_2131298095 = 2131298095;

	public static int ID_2131298164 = 2131298164;

	public static int ID_2131298251 = 2131298251;

	public static int ID_2131298343 = 2131298343;

	public static int ID_2131298415 = 2131298415;

	public static int ID_2131298520 = 2131298520;

	public static int ID_2131298650 = 2131298650;

	public static int ID_2131298749 = 2131298749;

	public static int ID_2131298830 = 2131298830;

	public static int ID_2131298943 = 2131298943;

	/**
	 * Last `ID_` field. Its value, 2131299035, is again its own name's digits. Any new field here
	 * must follow the same name-equals-value rule to keep the values distinct.
	 */
	public static int ID_2131299035 = 2131299035;

	/**
	 * The ids the code reads by name, taken from the R class that aapt generates.
	 */
	public static final int C = R.id.C;
	/**
	 * From `C` onward each field is `final` and copies the `R.id` entry written on its right.
	 * These values are read from `R` when `ResourceIds` initializes, so they follow whatever
	 * numbers the `R` table holds at compile time. The `ID_` literals above do not follow `R` at
	 * all. Unless noted, the right-hand entry has the same name as the field.
	 */
	public static final int C6 = R.id.C6;
	/**
	 * `Fa` and the lower-case `fa` further down are different Java identifiers, so each reads its
	 * own `R.id` entry.
	 */
	public static final int Fa = R.id.Fa;
	public static final int G = R.id.G;
	public static final int Gq = R.id.Gq;
	public static final int I = R.id.I;
	public static final int Ia = R.id.Ia;
	public static final int Jq = R.id.Jq;
	public static final int Kp = R.id.Kp;
	public static final int Lp = R.id.Lp;
	public static final int N7 = R.id.N7;
	public static final int Nh = R.id.Nh;
	public static final int Oh = R.id.Oh;
	public static final int Ph = R.id.Ph;
	public static final int S0 = R.id.S0;
	public static final int Sr = R.id.Sr;
	public static final int Th = R.id.Th;
	public static final int Uh = R.id.Uh;
	public static final int Uk = R.id.Uk;
	public static final int Uq = R.id.Uq;
	public static final int Us = R.id.Us;
	public static final int Vk = R.id.Vk;
	public static final int Wk = R.id.Wk;
	public static final int Yr = R.id.Yr;
	public static final int a2 = R.id.a2;
	public static final int account_id = R.id.account_id;
	public static final int action = R.id.action;
	public static final int actionButton = R.id.actionButton;
	public static final int actionButtonText = R.id.actionButtonText;
	public static final int actionContainer = R.id.actionContainer;
	public static final int actionIcon = R.id.actionIcon;
	public static final int actionLayout = R.id.actionLayout;
	public static final int actionText = R.id.actionText;
	public static final int actionView = R.id.actionView;
	public static final int action_button = R.id.action_button;
	public static final int action_layout = R.id.action_layout;
	public static final int action_text = R.id.action_text;
	public static final int actions_layout = R.id.actions_layout;
	public static final int activeAvatarId = R.id.activeAvatarId;
	public static final int activeCoverImage = R.id.activeCoverImage;
	public static final int activeNameTextId = R.id.activeNameTextId;
	public static final int activityContent = R.id.activityContent;
	public static final int activity_cover = R.id.activity_cover;
	public static final int activity_name = R.id.activity_name;
	public static final int activity_theme = R.id.activity_theme;
	public static final int adminAction = R.id.adminAction;
	public static final int adminAvatar = R.id.adminAvatar;
	public static final int adminBadge = R.id.adminBadge;
	public static final int adminBio = R.id.adminBio;
	public static final int adminButton = R.id.adminButton;
	public static final int adminCharmLevel = R.id.adminCharmLevel;
	public static final int adminLevel = R.id.adminLevel;
	public static final int adminName = R.id.adminName;
	public static final int adminRole = R.id.adminRole;
	public static final int admin_actions = R.id.admin_actions;
	public static final int admin_button = R.id.admin_button;
	public static final int admin_icon = R.id.admin_icon;
	public static final int admin_id = R.id.admin_id;
	public static final int admin_name = R.id.admin_name;
	public static final int admin_text = R.id.admin_text;
	public static final int age_gender = R.id.age_gender;
	public static final int algorithm_text = R.id.algorithm_text;
	public static final int amount = R.id.amount;
	public static final int amountView = R.id.amountView;
	public static final int amount_icon = R.id.amount_icon;
	public static final int anchorAvatar = R.id.anchorAvatar;
	public static final int anchorName = R.id.anchorName;
	public static final int animEffectBottom = R.id.animEffectBottom;
	public static final int animView = R.id.animView;
	public static final int anim_effect_view = R.id.anim_effect_view;
	public static final int anim_view = R.id.anim_view;
	public static final int animationContainer = R.id.animationContainer;
	public static final int animationLayer = R.id.animationLayer;
	public static final int animationView = R.id.animationView;
	public static final int animation_view = R.id.animation_view;
	public static final int appBarId = R.id.appBarId;
	public static final int app_bar = R.id.app_bar;
	public static final int app_bar_layout = R.id.app_bar_layout;
	/**
	 * The `areaBet…`, `areaPot…`, `chipBet…` and `chipTarget…` sets each have exactly three
	 * members, suffixed One, Two and Three. Each member reads its own `R.id` entry.
	 */
	public static final int areaBetOne = R.id.areaBetOne;
	public static final int areaBetThree = R.id.areaBetThree;
	public static final int areaBetTwo = R.id.areaBetTwo;
	public static final int areaOne = R.id.areaOne;
	/**
	 * Each of the three areas has three card fields numbered 1 to 3, nine in all. These follow the
	 * same numbering as `areaResult1` to `areaResult3`.
	 */
	public static final int areaOneCard1 = R.id.areaOneCard1;
	public static final int areaOneCard2 = R.id.areaOneCard2;
	public static final int areaOneCard3 = R.id.areaOneCard3;
	public static final int areaPotOne = R.id.areaPotOne;
	public static final int areaPotThree = R.id.areaPotThree;
	public static final int areaPotTwo = R.id.areaPotTwo;
	public static final int areaResult1 = R.id.areaResult1;
	public static final int areaResult2 = R.id.areaResult2;
	public static final int areaResult3 = R.id.areaResult3;
	public static final int areaThree = R.id.areaThree;
	public static final int areaThreeCard1 = R.id.areaThreeCard1;
	public static final int areaThreeCard2 = R.id.areaThreeCard2;
	public static final int areaThreeCard3 = R.id.areaThreeCard3;
	public static final int areaTwo = R.id.areaTwo;
	public static final int areaTwoCard1 = R.id.areaTwoCard1;
	public static final int areaTwoCard2 = R.id.areaTwoCard2;
	public static final int areaTwoCard3 = R.id.areaTwoCard3;
	public static final int arrow = R.id.arrow;
	public static final int arrowView = R.id.arrowView;
	public static final int arrow_image = R.id.arrow_image;
	public static final int assetCount = R.id.assetCount;
	public static final int asset_count = R.id.asset_count;
	public static final int attentionAvatar = R.id.attentionAvatar;
	public static final int attentionClose = R.id.attentionClose;
	public static final int attentionMessage = R.id.attentionMessage;
	/**
	 * This switch id is shared: `resIdVehicleEffect` below reads the same
	 * `R.id.autoDownloadSwitch`, so both names give the same number.
	 */
	public static final int autoDownloadSwitch = R.id.autoDownloadSwitch;
	public static final int avatar = R.id.avatar;
	public static final int avatar1 = R.id.avatar1;
	public static final int avatar2 = R.id.avatar2;
	public static final int avatar3 = R.id.avatar3;
	public static final int avatarCircle = R.id.avatarCircle;
	public static final int avatarDescription = R.id.avatarDescription;
	public static final int avatarFrame = R.id.avatarFrame;
	public static final int avatarIcon = R.id.avatarIcon;
	public static final int avatarId = R.id.avatarId;
	public static final int avatarImage = R.id.avatarImage;
	public static final int avatarName = R.id.avatarName;
	public static final int avatarView = R.id.avatarView;
	public static final int avatar_image = R.id.avatar_image;
	/**
	 * Twelve fields run from `avatar_image_a` to `avatar_image_l`, with no letter skipped. Each
	 * reads its own `R.id` entry.
	 */
	public static final int avatar_image_a = R.id.avatar_image_a;
	public static final int avatar_image_b = R.id.avatar_image_b;
	public static final int avatar_image_c = R.id.avatar_image_c;
	public static final int avatar_image_d = R.id.avatar_image_d;
	public static final int avatar_image_e = R.id.avatar_image_e;
	public static final int avatar_image_f = R.id.avatar_image_f;
	public static final int avatar_image_g = R.id.avatar_image_g;
	public static final int avatar_image_h = R.id.avatar_image_h;
	public static final int avatar_image_i = R.id.avatar_image_i;
	public static final int avatar_image_j = R.id.avatar_image_j;
	public static final int avatar_image_k = R.id.avatar_image_k;
	public static final int avatar_image_l = R.id.avatar_image_l;
	public static final int avatar_view = R.id.avatar_view;
	public static final int b0 = R.id.b0;
	public static final int b4 = R.id.b4;
	public static final int back = R.id.back;
	public static final int backButton = R.id.backButton;
	public static final int backIcon = R.id.backIcon;
	public static final int back_button = R.id.back_button;
	public static final int backgroundId = R.id.backgroundId;
	public static final int backgroundImage = R.id.backgroundImage;
	public static final int badge = R.id.badge;
	public static final int badgeAnimation = R.id.badgeAnimation;
	public static final int badgeBackground = R.id.badgeBackground;
	public static final int badgeContainer = R.id.badgeContainer;
	public static final int badgeContent = R.id.badgeContent;
	public static final int badgeDialogAnim = R.id.badgeDialogAnim;
	public static final int badgeDialogClose = R.id.badgeDialogClose;
	public static final int badgeDialogDesc = R.id.badgeDialogDesc;
	public static final int badgeDialogName = R.id.badgeDialogName;
	public static final int badgeDialogObtainedTime = R.id.badgeDialogObtainedTime;
	public static final int badgeDialogValidTime = R.id.badgeDialogValidTime;
	public static final int badgeEmpty = R.id.badgeEmpty;
	public static final int badgeEndTime = R.id.badgeEndTime;
	public static final int badgeIcon = R.id.badgeIcon;
	public static final int badgeIcon1 = R.id.badgeIcon1;
	public static final int badgeIcon2 = R.id.badgeIcon2;
	public static final int badgeIcon3 = R.id.badgeIcon3;
	public static final int badgeImage = R.id.badgeImage;
	public static final int badgeIndex = R.id.badgeIndex;
	public static final int badgeItemLayout = R.id.badgeItemLayout;
	public static final int badgeLayout = R.id.badgeLayout;
	public static final int badgeList = R.id.badgeList;
	public static final int badgeName = R.id.badgeName;
	public static final int badgeNumber = R.id.badgeNumber;
	public static final int badgeWorn = R.id.badgeWorn;
	public static final int badge_container = R.id.badge_container;
	/**
	 * `badge_icon_0` to `badge_icon_3` are numbered from zero, while `badge_image_1` to
	 * `badge_image_3` and `badgeIcon1` to `badgeIcon3` start at one. An index used to pick among
	 * them must respect the numbering of its own set.
	 */
	public static final int badge_icon_0 = R.id.badge_icon_0;
	public static final int badge_icon_1 = R.id.badge_icon_1;
	public static final int badge_icon_2 = R.id.badge_icon_2;
	public static final int badge_icon_3 = R.id.badge_icon_3;
	public static final int badge_image = R.id.badge_image;
	public static final int badge_image_1 = R.id.badge_image_1;
	public static final int badge_image_2 = R.id.badge_image_2;
	public static final int badge_image_3 = R.id.badge_image_3;
	public static final int badge_layout = R.id.badge_layout;
	public static final int badge_list = R.id.badge_list;
	public static final int badge_room_text = R.id.badge_room_text;
	public static final int badge_text = R.id.badge_text;
	public static final int badge_text_b = R.id.badge_text_b;
	public static final int balance = R.id.balance;
	public static final int ban_chat_button = R.id.ban_chat_button;
	public static final int ban_chat_icon = R.id.ban_chat_icon;
	public static final int ban_chat_text = R.id.ban_chat_text;
	public static final int bannerDesc = R.id.bannerDesc;
	public static final int bannerImage = R.id.bannerImage;
	public static final int bannerIndicator = R.id.bannerIndicator;
	public static final int bannerSvga = R.id.bannerSvga;
	public static final int bannerViewPager = R.id.bannerViewPager;
	public static final int banner_container = R.id.banner_container;
	public static final int banner_image = R.id.banner_image;
	public static final int banner_indicator = R.id.banner_indicator;
	public static final int banner_show = R.id.banner_show;
	public static final int bar_back = R.id.bar_back;
	public static final int bean_count = R.id.bean_count;
	public static final int beansCount = R.id.beansCount;
	public static final int beginDateText = R.id.beginDateText;
	public static final int begin_date = R.id.begin_date;
	public static final int big_image = R.id.big_image;
	public static final int bio = R.id.bio;
	public static final int bioContainer = R.id.bioContainer;
	public static final int bioIcon = R.id.bioIcon;
	public static final int bioId = R.id.bioId;
	public static final int bio_text = R.id.bio_text;
	public static final int block_account = R.id.block_account;
	public static final int block_device = R.id.block_device;
	public static final int bodyText = R.id.bodyText;
	public static final int boldText = R.id.boldText;
	public static final int boldTextOne = R.id.boldTextOne;
	public static final int boomCoinSvg = R.id.boomCoinSvg;
	public static final int bossAvatarFirst = R.id.bossAvatarFirst;
	public static final int bossAvatarSecond = R.id.bossAvatarSecond;
	public static final int bossAvatarThird = R.id.bossAvatarThird;
	public static final int bossCountView = R.id.bossCountView;
	public static final int bossListContainer = R.id.bossListContainer;
	public static final int bossRecycler = R.id.bossRecycler;
	public static final int bottomBar = R.id.bottomBar;
	public static final int bottomButton = R.id.bottomButton;
	public static final int bottomFooter = R.id.bottomFooter;
	public static final int bottomText = R.id.bottomText;
	public static final int btnCancel = R.id.btnCancel;
	public static final int btnSubmit = R.id.btnSubmit;
	public static final int btnTitle = R.id.btnTitle;
	public static final int btn_cc_exchange = R.id.btn_cc_exchange;
	public static final int btn_claim = R.id.btn_claim;
	public static final int btn_close = R.id.btn_close;
	public static final int btn_group_sub_title = R.id.btn_group_sub_title;
	public static final int btn_group_task = R.id.btn_group_task;
	public static final int btn_recharge = R.id.btn_recharge;
	public static final int btn_tutorial_confirm = R.id.btn_tutorial_confirm;
	public static final int bubble_container = R.id.bubble_container;
	public static final int buttonLayout = R.id.buttonLayout;
	public static final int button_row = R.id.button_row;
	public static final int buyButton = R.id.buyButton;
	public static final int c3 = R.id.c3;
	public static final int cacheDelete = R.id.cacheDelete;
	public static final int cacheName = R.id.cacheName;
	public static final int cacheStatus = R.id.cacheStatus;
	public static final int cancel = R.id.cancel;
	public static final int cancelButton = R.id.cancelButton;
	public static final int cancelText = R.id.cancelText;
	public static final int caption = R.id.caption;
	public static final int captionText = R.id.captionText;
	public static final int cardAvatar = R.id.cardAvatar;
	public static final int cardAvatarContainer = R.id.cardAvatarContainer;
	public static final int cardSubtitle = R.id.cardSubtitle;
	public static final int cardTitle = R.id.cardTitle;
	public static final int card_view_a = R.id.card_view_a;
	public static final int card_view_b = R.id.card_view_b;
	public static final int card_view_c = R.id.card_view_c;
	public static final int card_view_d = R.id.card_view_d;
	public static final int cc_cost = R.id.cc_cost;
	public static final int cc_name = R.id.cc_name;
	public static final int chancesText = R.id.chancesText;
	public static final int change_to_now_country = R.id.change_to_now_country;
	public static final int channel = R.id.channel;
	public static final int channelBackground = R.id.channelBackground;
	public static final int channelLayout = R.id.channelLayout;
	public static final int channelList = R.id.channelList;
	public static final int channelName = R.id.channelName;
	public static final int channelTitle = R.id.channelTitle;
	public static final int channel_list = R.id.channel_list;
	public static final int charmDeco = R.id.charmDeco;
	public static final int charmLevel = R.id.charmLevel;
	public static final int charmLevelIcon = R.id.charmLevelIcon;
	public static final int charmName = R.id.charmName;
	public static final int charmValue = R.id.charmValue;
	public static final int charm_container = R.id.charm_container;
	public static final int charm_id = R.id.charm_id;
	public static final int charm_layout = R.id.charm_layout;
	public static final int charm_level = R.id.charm_level;
	public static final int charm_svga = R.id.charm_svga;
	public static final int chars_num = R.id.chars_num;
	public static final int chat = R.id.chat;
	public static final int chatList = R.id.chatList;
	public static final int chatMessageText = R.id.chatMessageText;
	public static final int chat_avatar = R.id.chat_avatar;
	public static final int chat_badge_first = R.id.chat_badge_first;
	public static final int chat_badge_second = R.id.chat_badge_second;
	public static final int chat_badge_third = R.id.chat_badge_third;
	public static final int chat_ban = R.id.chat_ban;
	public static final int chat_ban_icon = R.id.chat_ban_icon;
	public static final int chat_ban_text = R.id.chat_ban_text;
	public static final int chat_bubble = R.id.chat_bubble;
	public static final int chat_button = R.id.chat_button;
	public static final int chat_charm_level = R.id.chat_charm_level;
	public static final int chat_content = R.id.chat_content;
	public static final int chat_diamond_seller = R.id.chat_diamond_seller;
	public static final int chat_extra_text = R.id.chat_extra_text;
	public static final int chat_follow_button = R.id.chat_follow_button;
	public static final int chat_group_level = R.id.chat_group_level;
	public static final int chat_level = R.id.chat_level;
	public static final int chat_message_text = R.id.chat_message_text;
	public static final int chat_name = R.id.chat_name;
	public static final int chat_self_mask = R.id.chat_self_mask;
	public static final int chat_svip_medal = R.id.chat_svip_medal;
	public static final int chat_title_icon = R.id.chat_title_icon;
	public static final int chat_user_level = R.id.chat_user_level;
	public static final int chat_user_name = R.id.chat_user_name;
	public static final int chat_vip_medal = R.id.chat_vip_medal;
	public static final int checkIcon = R.id.checkIcon;
	public static final int chipBetOne = R.id.chipBetOne;
	public static final int chipBetThree = R.id.chipBetThree;
	public static final int chipBetTwo = R.id.chipBetTwo;
	public static final int chipCountText = R.id.chipCountText;
	public static final int chipList = R.id.chipList;
	public static final int chipMoneyText = R.id.chipMoneyText;
	public static final int chipSelectedMark = R.id.chipSelectedMark;
	public static final int chipTargetOne = R.id.chipTargetOne;
	public static final int chipTargetThree = R.id.chipTargetThree;
	public static final int chipTargetTwo = R.id.chipTargetTwo;
	public static final int cinemaAddButton = R.id.cinemaAddButton;
	public static final int cinemaAddVideo = R.id.cinemaAddVideo;
	public static final int cinemaControlBar = R.id.cinemaControlBar;
	public static final int cinemaControlsPanel = R.id.cinemaControlsPanel;
	public static final int cinemaCurrentTime = R.id.cinemaCurrentTime;
	public static final int cinemaDuration = R.id.cinemaDuration;
	public static final int cinemaFooterLayout = R.id.cinemaFooterLayout;
	public static final int cinemaFooterText = R.id.cinemaFooterText;
	public static final int cinemaIcon = R.id.cinemaIcon;
	public static final int cinemaIndex = R.id.cinemaIndex;
	public static final int cinemaMicList = R.id.cinemaMicList;
	public static final int cinemaPlayPause = R.id.cinemaPlayPause;
	public static final int cinemaSeekBar = R.id.cinemaSeekBar;
	public static final int cinemaSelectedIndicator = R.id.cinemaSelectedIndicator;
	public static final int cinemaStatus = R.id.cinemaStatus;
	public static final int cinemaSync = R.id.cinemaSync;
	public static final int cinemaThumbnail = R.id.cinemaThumbnail;
	public static final int cinemaTitle = R.id.cinemaTitle;
	public static final int cinemaToggle = R.id.cinemaToggle;
	public static final int cinemaTouchLayer = R.id.cinemaTouchLayer;
	public static final int cinemaUserAvatar = R.id.cinemaUserAvatar;
	public static final int cinemaUserName = R.id.cinemaUserName;
	public static final int cinemaVolume = R.id.cinemaVolume;
	public static final int cinemaVolumeBar = R.id.cinemaVolumeBar;
	public static final int clearIcon = R.id.clearIcon;
	public static final int clickAreaId = R.id.clickAreaId;
	public static final int close = R.id.close;
	public static final int closeBtn = R.id.closeBtn;
	public static final int closeButton = R.id.closeButton;
	public static final int closeIcon = R.id.closeIcon;
	public static final int close_button = R.id.close_button;
	public static final int close_option = R.id.close_option;
	public static final int close_text = R.id.close_text;
	public static final int comboAnchorView = R.id.comboAnchorView;
	public static final int comboHint = R.id.comboHint;
	public static final int comboLottie = R.id.comboLottie;
	public static final int comboRewardText = R.id.comboRewardText;
	public static final int comboView = R.id.comboView;
	public static final int commentInput = R.id.commentInput;
	public static final int confirm = R.id.confirm;
	public static final int confirmButton = R.id.confirmButton;
	public static final int confirmIcon = R.id.confirmIcon;
	public static final int confirmLayout = R.id.confirmLayout;
	public static final int confirmText = R.id.confirmText;
	public static final int consumption = R.id.consumption;
	public static final int contact_btn_container = R.id.contact_btn_container;
	public static final int contact_des = R.id.contact_des;
	public static final int container = R.id.container;
	public static final int containerLayout = R.id.containerLayout;
	public static final int container_web_view = R.id.container_web_view;
	public static final int content = R.id.content;
	public static final int contentContainer = R.id.contentContainer;
	public static final int contentId = R.id.contentId;
	public static final int contentInput = R.id.contentInput;
	public static final int contentLayout = R.id.contentLayout;
	public static final int contentSvga = R.id.contentSvga;
	public static final int contentText = R.id.contentText;
	public static final int content_background = R.id.content_background;
	public static final int content_layout = R.id.content_layout;
	public static final int contribute_num_text = R.id.contribute_num_text;
	public static final int copyButton = R.id.copyButton;
	public static final int copyDivider = R.id.copyDivider;
	/**
	 * Holds the same value as the `listSubtitle` field further down, because both read
	 * `R.id.listSubtitle`. An id comparison cannot tell the two names apart.
	 */
	public static final int copyLinkButton = R.id.listSubtitle; // the share panel's view (ListPanelBinding) that ShareInviteView listens to
	public static final int cos_items_divider = R.id.cos_items_divider;
	public static final int cos_items_option = R.id.cos_items_option;
	public static final int costText1 = R.id.costText1;
	public static final int costText2 = R.id.costText2;
	public static final int costText3 = R.id.costText3;
	public static final int count = R.id.count;
	public static final int countSpinner = R.id.countSpinner;
	public static final int countText = R.id.countText;
	public static final int count_text = R.id.count_text;
	public static final int countdown = R.id.countdown;
	public static final int countdownText = R.id.countdownText;
	public static final int countdownView = R.id.countdownView;
	public static final int countryIcon = R.id.countryIcon;
	public static final int countryLayout = R.id.countryLayout;
	public static final int countryName = R.id.countryName;
	public static final int country_choose = R.id.country_choose;
	public static final int country_flag = R.id.country_flag;
	public static final int country_layout = R.id.country_layout;
	public static final int country_name = R.id.country_name;
	public static final int cover = R.id.cover;
	public static final int coverContainer = R.id.coverContainer;
	public static final int coverImage = R.id.coverImage;
	public static final int coverLayout = R.id.coverLayout;
	public static final int coverSvga = R.id.coverSvga;
	public static final int cover_badge = R.id.cover_badge;
	public static final int cover_image = R.id.cover_image;
	public static final int createRoomId = R.id.createRoomId;
	public static final int createTime = R.id.createTime;
	public static final int crownBadge1 = R.id.crownBadge1;
	public static final int crownBadge2 = R.id.crownBadge2;
	public static final int crownBadge3 = R.id.crownBadge3;
	public static final int crown_icon = R.id.crown_icon;
	public static final int current_time = R.id.current_time;
	public static final int customPanel = R.id.customPanel;
	public static final int custom_number_layout = R.id.custom_number_layout;
	public static final int custom_number_svga = R.id.custom_number_svga;
	public static final int custom_number_text = R.id.custom_number_text;
	public static final int d3 = R.id.d3;
	/**
	 * `daily_` has six members: badge, empty, indicator, list, tab and text. The `weekly_` and
	 * `monthly_` sets mirror it name for name, so a change to one set's layout ids usually has a
	 * counterpart in the other two.
	 */
	public static final int daily_badge = R.id.daily_badge;
	public static final int daily_empty = R.id.daily_empty;
	public static final int daily_indicator = R.id.daily_indicator;
	public static final int daily_list = R.id.daily_list;
	public static final int daily_tab = R.id.daily_tab;
	public static final int daily_text = R.id.daily_text;
	public static final int date = R.id.date;
	public static final int date_text = R.id.date_text;
	public static final int daySignAnim = R.id.daySignAnim;
	public static final int daySignEntrance = R.id.daySignEntrance;
	public static final int day_background = R.id.day_background;
	public static final int day_sign_in_entrance = R.id.day_sign_in_entrance;
	public static final int day_text = R.id.day_text;
	public static final int days = R.id.days;
	public static final int defaultButton = R.id.defaultButton;
	public static final int delete = R.id.delete;
	public static final int desc = R.id.desc;
	public static final int descText = R.id.descText;
	public static final int descTextId = R.id.descTextId;
	public static final int description = R.id.description;
	public static final int descriptionText = R.id.descriptionText;
	public static final int description_text = R.id.description_text;
	public static final int detailActionLabel = R.id.detailActionLabel;
	public static final int detailBadge = R.id.detailBadge;
	public static final int detailCaption = R.id.detailCaption;
	public static final int detailContainer = R.id.detailContainer;
	public static final int detailCount = R.id.detailCount;
	public static final int detailFlag = R.id.detailFlag;
	public static final int detailIcon = R.id.detailIcon;
	public static final int detailTabBar = R.id.detailTabBar;
	public static final int detailText = R.id.detailText;
	public static final int detailThumbnail = R.id.detailThumbnail;
	public static final int detailTotal = R.id.detailTotal;
	public static final int dialogClose = R.id.dialogClose;
	public static final int dialogConfirm = R.id.dialogConfirm;
	public static final int dialogContent = R.id.dialogContent;
	public static final int dialogMessage = R.id.dialogMessage;
	public static final int dialogTitle = R.id.dialogTitle;
	public static final int dialog_content = R.id.dialog_content;
	public static final int dialog_current_diamond = R.id.dialog_current_diamond;
	public static final int dialog_current_energy = R.id.dialog_current_energy;
	public static final int diamond = R.id.diamond;
	public static final int diamondIcon = R.id.diamondIcon;
	public static final int diamondRewardText = R.id.diamondRewardText;
	public static final int diamond_count = R.id.diamond_count;
	public static final int diamond_seller = R.id.diamond_seller;
	public static final int diamond_seller_icon = R.id.diamond_seller_icon;
	public static final int diamond_seller_tag = R.id.diamond_seller_tag;
	public static final int diamondsText = R.id.diamondsText;
	public static final int dice_svga = R.id.dice_svga;
	public static final int discount = R.id.discount;
	public static final int discountText = R.id.discountText;
	public static final int discountView = R.id.discountView;
	public static final int divider = R.id.divider;
	public static final int dividerView = R.id.dividerView;
	public static final int dp = R.id.dp;
	public static final int drawButton1 = R.id.drawButton1;
	public static final int drawButton2 = R.id.drawButton2;
	public static final int drawButton3 = R.id.drawButton3;
	public static final int effect = R.id.effect;
	public static final int em = R.id.em;
	public static final int emptyContainer = R.id.emptyContainer;
	public static final int emptyFirst = R.id.emptyFirst;
	public static final int emptyLayout = R.id.emptyLayout;
	public static final int emptySecond = R.id.emptySecond;
	public static final int emptyText = R.id.emptyText;
	public static final int emptyThird = R.id.emptyThird;
	public static final int emptyView = R.id.emptyView;
	public static final int emptyViewId = R.id.emptyViewId;
	public static final int empty_text = R.id.empty_text;
	public static final int empty_view = R.id.empty_view;
	public static final int endIcon = R.id.endIcon;
	public static final int endedView = R.id.endedView;
	public static final int enterArrowId = R.id.enterArrowId;
	public static final int enterButtonId = R.id.enterButtonId;
	public static final int entranceGroup1 = R.id.entranceGroup1;
	public static final int entranceGroup1List = R.id.entranceGroup1List;
	public static final int entranceGroup2 = R.id.entranceGroup2;
	public static final int entranceGroup2List = R.id.entranceGroup2List;
	public static final int entranceGroup3 = R.id.entranceGroup3;
	public static final int entranceGroup3List = R.id.entranceGroup3List;
	public static final int entranceIcon = R.id.entranceIcon;
	public static final int entranceInfo = R.id.entranceInfo;
	public static final int entranceNewTag = R.id.entranceNewTag;
	public static final int entranceParam = R.id.entranceParam;
	public static final int entranceSvga = R.id.entranceSvga;
	public static final int entranceText = R.id.entranceText;
	public static final int entrance_icon = R.id.entrance_icon;
	public static final int entrance_name = R.id.entrance_name;
	public static final int errorLayout = R.id.errorLayout;
	public static final int errorText = R.id.errorText;
	public static final int errorTextId = R.id.errorTextId;
	public static final int error_layout = R.id.error_layout;
	public static final int error_text = R.id.error_text;
	public static final int et_search = R.id.et_search;
	public static final int exchangeDiamond = R.id.exchangeDiamond;
	public static final int exchangeRate = R.id.exchangeRate;
	public static final int exchangeTips = R.id.exchangeTips;
	public static final int exchange_input = R.id.exchange_input;
	public static final int exchange_ok = R.id.exchange_ok;
	public static final int exchange_total = R.id.exchange_total;
	public static final int expSeekBar = R.id.expSeekBar;
	public static final int expTipText = R.id.expTipText;
	public static final int expire = R.id.expire;
	public static final int expireTime = R.id.expireTime;
	public static final int explore_button = R.id.explore_button;
	public static final int extraButton = R.id.extraButton;
	public static final int extraCount = R.id.extraCount;
	public static final int extraIcon = R.id.extraIcon;
	public static final int extraList = R.id.extraList;
	public static final int extraRewardLayout = R.id.extraRewardLayout;
	public static final int extraText = R.id.extraText;
	/**
	 * Separate from `Fa` above, since Java names are case-sensitive. It reads `R.id.fa`.
	 */
	public static final int fa = R.id.fa;
	public static final int familyIcon = R.id.familyIcon;
	public static final int familyLayout = R.id.familyLayout;
	public static final int familyTag = R.id.familyTag;
	public static final int family_back = R.id.family_back;
	public static final int family_background = R.id.family_background;
	public static final int family_badge = R.id.family_badge;
	public static final int family_badge_view = R.id.family_badge_view;
	public static final int family_bottom_btn = R.id.family_bottom_btn;
	public static final int family_bottom_layout = R.id.family_bottom_layout;
	public static final int family_content_layout = R.id.family_content_layout;
	public static final int family_frame = R.id.family_frame;
	public static final int family_icon = R.id.family_icon;
	public static final int family_id = R.id.family_id;
	public static final int family_image = R.id.family_image;
	public static final int family_layout = R.id.family_layout;
	public static final int family_level_big_icon = R.id.family_level_big_icon;
	public static final int family_level_icon = R.id.family_level_icon;
	public static final int family_level_layout = R.id.family_level_layout;
	public static final int family_level_name = R.id.family_level_name;
	public static final int family_level_progress = R.id.family_level_progress;
	public static final int family_level_qa = R.id.family_level_qa;
	public static final int family_member_num = R.id.family_member_num;
	public static final int family_month_rank = R.id.family_month_rank;
	public static final int family_more = R.id.family_more;
	public static final int family_more_disband = R.id.family_more_disband;
	public static final int family_more_member = R.id.family_more_member;
	public static final int family_more_modify = R.id.family_more_modify;
	public static final int family_name = R.id.family_name;
	public static final int family_notice = R.id.family_notice;
	public static final int family_president_avatar = R.id.family_president_avatar;
	public static final int family_president_name = R.id.family_president_name;
	public static final int family_previous_credit = R.id.family_previous_credit;
	public static final int family_quit = R.id.family_quit;
	public static final int family_rank_more = R.id.family_rank_more;
	public static final int family_square = R.id.family_square;
	public static final int family_tabs = R.id.family_tabs;
	public static final int family_tag = R.id.family_tag;
	public static final int family_title = R.id.family_title;
	public static final int family_view_pager = R.id.family_view_pager;
	public static final int feedback = R.id.feedback;
	public static final int finishTime = R.id.finishTime;
	public static final int fireIconId = R.id.fireIconId;
	public static final int fireTextId = R.id.fireTextId;
	public static final int firstActionButton = R.id.firstActionButton;
	/**
	 * The first `first_` field. The `first_` set has sixteen members, and the `second_` and
	 * `third_` sets later in the file have the same sixteen suffixes. The camel-case `firstUser…`,
	 * `firstActionButton`, `firstArea` and `firstButton` fields also have second and third
	 * counterparts. `firstGiftBadge` and `firstRechargeLayout` have none.
	 */
	public static final int firstArea = R.id.firstArea;
	public static final int firstButton = R.id.firstButton;
	public static final int firstGiftBadge = R.id.firstGiftBadge;
	public static final int firstRechargeLayout = R.id.firstRechargeLayout;
	public static final int firstUserAvatar = R.id.firstUserAvatar;
	public static final int firstUserInfo = R.id.firstUserInfo;
	public static final int firstUserLayout = R.id.firstUserLayout;
	public static final int firstUserName = R.id.firstUserName;
	public static final int first_action = R.id.first_action;
	public static final int first_avatar = R.id.first_avatar;
	public static final int first_badge = R.id.first_badge;
	public static final int first_divider = R.id.first_divider;
	public static final int first_fire = R.id.first_fire;
	public static final int first_fire_icon = R.id.first_fire_icon;
	public static final int first_group_level = R.id.first_group_level;
	public static final int first_level = R.id.first_level;
	public static final int first_member_count = R.id.first_member_count;
	public static final int first_name = R.id.first_name;
	public static final int first_room_button = R.id.first_room_button;
	public static final int first_room_container = R.id.first_room_container;
	public static final int first_row = R.id.first_row;
	public static final int first_score = R.id.first_score;
	public static final int first_user_name = R.id.first_user_name;
	public static final int first_vip_medal = R.id.first_vip_medal;
	public static final int fl_voice_contorl = R.id.fl_voice_contorl;
	public static final int floatingBg = R.id.floatingBg;
	public static final int floatingContent = R.id.floatingContent;
	public static final int floatingText = R.id.floatingText;
	public static final int fm = R.id.fm;
	public static final int follow = R.id.follow;
	public static final int followAvatar = R.id.followAvatar;
	public static final int followCount = R.id.followCount;
	public static final int followLayer = R.id.followLayer;
	public static final int follow_button = R.id.follow_button;
	public static final int follow_divider = R.id.follow_divider;
	public static final int follow_option = R.id.follow_option;
	public static final int follow_text = R.id.follow_text;
	public static final int follower_count = R.id.follower_count;
	public static final int followers = R.id.followers;
	public static final int followersCount = R.id.followersCount;
	public static final int followers_text = R.id.followers_text;
	public static final int following = R.id.following;
	public static final int followingList = R.id.followingList;
	public static final int footer = R.id.footer;
	public static final int footerContainer = R.id.footerContainer;
	public static final int footerIcon = R.id.footerIcon;
	public static final int footerLayout = R.id.footerLayout;
	public static final int footerText = R.id.footerText;
	public static final int footer_layout = R.id.footer_layout;
	public static final int formIcon = R.id.formIcon;
	public static final int formLayout = R.id.formLayout;
	public static final int formTitle = R.id.formTitle;
	public static final int frame = R.id.frame;
	public static final int frameIcon = R.id.frameIcon;
	public static final int frameImage = R.id.frameImage;
	public static final int frameLayout = R.id.frameLayout;
	public static final int frameName = R.id.frameName;
	public static final int frameSvga = R.id.frameSvga;
	public static final int frameTitle = R.id.frameTitle;
	public static final int frame_container = R.id.frame_container;
	public static final int freeDiamondsText = R.id.freeDiamondsText;
	public static final int friendAccept = R.id.friendAccept;
	public static final int friendAvatar = R.id.friendAvatar;
	public static final int friendContent = R.id.friendContent;
	public static final int friendDays = R.id.friendDays;
	public static final int friendDivider = R.id.friendDivider;
	public static final int friendEmpty = R.id.friendEmpty;
	public static final int friendFrame = R.id.friendFrame;
	public static final int friendProgress = R.id.friendProgress;
	public static final int friendRankIcon = R.id.friendRankIcon;
	public static final int friendReject = R.id.friendReject;
	public static final int friendStatus = R.id.friendStatus;
	public static final int friendSvgaFrame = R.id.friendSvgaFrame;
	public static final int friendTime = R.id.friendTime;
	public static final int friendUsername = R.id.friendUsername;
	public static final int friend_list = R.id.friend_list;
	public static final int fromAvatar = R.id.fromAvatar;
	public static final int frontIcon = R.id.frontIcon;
	public static final int frontIconEffect = R.id.frontIconEffect;
	public static final int fullImage = R.id.fullImage;
	public static final int funEnvSpinner = R.id.funEnvSpinner;
	public static final int funHostIdInput = R.id.funHostIdInput;
	public static final int funHostInput = R.id.funHostInput;
	public static final int fun_id = R.id.fun_id;
	public static final int gameDiamondText = R.id.gameDiamondText;
	public static final int gameIcon = R.id.gameIcon;
	public static final int gameItemBackground = R.id.gameItemBackground;
	public static final int gameLoadingView = R.id.gameLoadingView;
	public static final int gameName = R.id.gameName;
	public static final int gameNoticeText = R.id.gameNoticeText;
	public static final int gameWebView = R.id.gameWebView;
	public static final int gameWinText = R.id.gameWinText;
	public static final int game_icon = R.id.game_icon;
	public static final int genderIcon = R.id.genderIcon;
	public static final int gi = R.id.gi;
	public static final int giftAnimation = R.id.giftAnimation;
	public static final int giftBannerRoot = R.id.giftBannerRoot;
	public static final int giftCaptionText = R.id.giftCaptionText;
	public static final int giftContainer = R.id.giftContainer;
	public static final int giftCount = R.id.giftCount;
	public static final int giftCreatorAvatar = R.id.giftCreatorAvatar;
	public static final int giftDialogClose = R.id.giftDialogClose;
	public static final int giftDialogImage = R.id.giftDialogImage;
	public static final int giftDiscountBadge = R.id.giftDiscountBadge;
	public static final int giftDividerView = R.id.giftDividerView;
	public static final int giftEntry = R.id.giftEntry;
	public static final int giftFrame = R.id.giftFrame;
	public static final int giftFrameDecoration = R.id.giftFrameDecoration;
	public static final int giftFrameIcon = R.id.giftFrameIcon;
	public static final int giftFrameLayout = R.id.giftFrameLayout;
	public static final int giftIcon = R.id.giftIcon;
	public static final int giftIconLarge = R.id.giftIconLarge;
	public static final int giftImage = R.id.giftImage;
	public static final int giftMine = R.id.giftMine;
	public static final int giftName = R.id.giftName;
	public static final int giftOriginPrice = R.id.giftOriginPrice;
	public static final int giftOriginPriceLayout = R.id.giftOriginPriceLayout;
	public static final int giftPrice = R.id.giftPrice;
	public static final int giftPriceIcon = R.id.giftPriceIcon;
	public static final int giftRecycler = R.id.giftRecycler;
	public static final int giftSelected = R.id.giftSelected;
	public static final int giftSpecialLayout = R.id.giftSpecialLayout;
	public static final int giftSubtitleText = R.id.giftSubtitleText;
	public static final int giftSvgaEffect = R.id.giftSvgaEffect;
	public static final int giftTag0 = R.id.giftTag0;
	public static final int giftTag1 = R.id.giftTag1;
	public static final int giftTag2 = R.id.giftTag2;
	public static final int giftText = R.id.giftText;
	public static final int giftTitleText = R.id.giftTitleText;
	public static final int giftTreasure = R.id.giftTreasure;
	public static final int giftTreasureBg = R.id.giftTreasureBg;
	public static final int giftTreasureLayout = R.id.giftTreasureLayout;
	public static final int gift_arrow = R.id.gift_arrow;
	public static final int gift_container = R.id.gift_container;
	public static final int gift_count = R.id.gift_count;
	public static final int gift_icon = R.id.gift_icon;
	public static final int gift_message = R.id.gift_message;
	public static final int gift_panel = R.id.gift_panel;
	public static final int goodsName = R.id.goodsName;
	public static final int goodsSvga = R.id.goodsSvga;
	public static final int gridList = R.id.gridList;
	public static final int grid_badge_image = R.id.grid_badge_image;
	public static final int grid_online_count = R.id.grid_online_count;
	public static final int grid_poster_image = R.id.grid_poster_image;
	public static final int grid_room_name = R.id.grid_room_name;
	public static final int groupAvatar = R.id.groupAvatar;
	public static final int groupBadgeId = R.id.groupBadgeId;
	public static final int groupInfoBottom = R.id.groupInfoBottom;
	public static final int groupIntro = R.id.groupIntro;
	public static final int groupIntroClose = R.id.groupIntroClose;
	public static final int groupIntroContent = R.id.groupIntroContent;
	public static final int groupIntroPlaceholder = R.id.groupIntroPlaceholder;
	public static final int groupJoin = R.id.groupJoin;
	public static final int groupJoinButton = R.id.groupJoinButton;
	public static final int groupJoinButtonContainer = R.id.groupJoinButtonContainer;
	public static final int groupLeaveButtonContainer = R.id.groupLeaveButtonContainer;
	public static final int groupLevelIcon = R.id.groupLevelIcon;
	public static final int groupLevelMessage = R.id.groupLevelMessage;
	public static final int groupLevelProgress = R.id.groupLevelProgress;
	public static final int groupLevelProgressText = R.id.groupLevelProgressText;
	public static final int groupMemberAvatar = R.id.groupMemberAvatar;
	public static final int groupMemberAvatar1 = R.id.groupMemberAvatar1;
	public static final int groupMemberAvatar2 = R.id.groupMemberAvatar2;
	public static final int groupMemberAvatar3 = R.id.groupMemberAvatar3;
	public static final int groupMemberCount = R.id.groupMemberCount;
	public static final int groupMemberEdit = R.id.groupMemberEdit;
	public static final int groupMemberExp = R.id.groupMemberExp;
	public static final int groupMemberHeader = R.id.groupMemberHeader;
	public static final int groupMemberLevel = R.id.groupMemberLevel;
	public static final int groupMemberMore = R.id.groupMemberMore;
	public static final int groupMemberName = R.id.groupMemberName;
	public static final int groupMemberRank = R.id.groupMemberRank;
	public static final int groupMemberRole = R.id.groupMemberRole;
	public static final int groupMemberVipMedal = R.id.groupMemberVipMedal;
	public static final int groupMembers = R.id.groupMembers;
	public static final int groupName = R.id.groupName;
	public static final int groupRuleGuide = R.id.groupRuleGuide;
	public static final int groupTaskList = R.id.groupTaskList;
	public static final int groupUpdateText = R.id.groupUpdateText;
	public static final int group_entrance_room = R.id.group_entrance_room;
	public static final int group_invite = R.id.group_invite;
	public static final int group_invite_button = R.id.group_invite_button;
	public static final int group_member_level = R.id.group_member_level;
	public static final int group_member_tag = R.id.group_member_tag;
	public static final int group_task_state = R.id.group_task_state;
	public static final int group_task_title = R.id.group_task_title;
	public static final int guest_banner = R.id.guest_banner;
	public static final int guest_list = R.id.guest_list;
	public static final int guestsList = R.id.guestsList;
	public static final int guideAnimation = R.id.guideAnimation;
	public static final int guide_point = R.id.guide_point;
	public static final int h6 = R.id.h6;
	public static final int headIcon = R.id.headIcon;
	public static final int headMoveIcon = R.id.headMoveIcon;
	public static final int head_card = R.id.head_card;
	public static final int head_icon = R.id.head_icon;
	public static final int header = R.id.header;
	public static final int headerAvatar = R.id.headerAvatar;
	public static final int headerCount = R.id.headerCount;
	public static final int headerFirst = R.id.headerFirst;
	public static final int headerFrame = R.id.headerFrame;
	public static final int headerIcon = R.id.headerIcon;
	public static final int headerImage = R.id.headerImage;
	public static final int headerLabel = R.id.headerLabel;
	public static final int headerLayout = R.id.headerLayout;
	public static final int headerList = R.id.headerList;
	public static final int headerSecond = R.id.headerSecond;
	public static final int headerText = R.id.headerText;
	public static final int headerThird = R.id.headerThird;
	public static final int headerTitle = R.id.headerTitle;
	public static final int headerView = R.id.headerView;
	public static final int header_background = R.id.header_background;
	public static final int header_layout = R.id.header_layout;
	public static final int header_skin_image = R.id.header_skin_image;
	public static final int header_skin_layout = R.id.header_skin_layout;
	public static final int header_skin_svga = R.id.header_skin_svga;
	public static final int headlineText = R.id.headlineText;
	public static final int heartSvga1 = R.id.heartSvga1;
	public static final int heartSvga2 = R.id.heartSvga2;
	public static final int hidden_tag = R.id.hidden_tag;
	public static final int hidden_view = R.id.hidden_view;
	public static final int hide_divider = R.id.hide_divider;
	public static final int hide_option = R.id.hide_option;
	public static final int hide_text = R.id.hide_text;
	public static final int hintText = R.id.hintText;
	public static final int hint_view = R.id.hint_view;
	public static final int historyList = R.id.historyList;
	public static final int honorary_icon = R.id.honorary_icon;
	public static final int hostAvatar = R.id.hostAvatar;
	public static final int howToGetText = R.id.howToGetText;
	public static final int i3 = R.id.i3;
	public static final int i_tab = R.id.i_tab;
	public static final int icPluse = R.id.icPluse;
	public static final int icon = R.id.icon;
	public static final int iconFive = R.id.iconFive;
	public static final int iconFour = R.id.iconFour;
	public static final int iconImage = R.id.iconImage;
	public static final int iconOne = R.id.iconOne;
	public static final int iconStar = R.id.iconStar;
	public static final int iconThree = R.id.iconThree;
	public static final int iconTwo = R.id.iconTwo;
	public static final int iconView = R.id.iconView;
	public static final int iconWing = R.id.iconWing;
	public static final int icon_image = R.id.icon_image;
	/**
	 * Twenty-three fields run from `icon_image_a` to `icon_image_w`, with no letter skipped. Each
	 * reads its own `R.id` entry.
	 */
	public static final int icon_image_a = R.id.icon_image_a;
	public static final int icon_image_b = R.id.icon_image_b;
	public static final int icon_image_c = R.id.icon_image_c;
	public static final int icon_image_d = R.id.icon_image_d;
	public static final int icon_image_e = R.id.icon_image_e;
	public static final int icon_image_f = R.id.icon_image_f;
	public static final int icon_image_g = R.id.icon_image_g;
	public static final int icon_image_h = R.id.icon_image_h;
	public static final int icon_image_i = R.id.icon_image_i;
	public static final int icon_image_j = R.id.icon_image_j;
	public static final int icon_image_k = R.id.icon_image_k;
	public static final int icon_image_l = R.id.icon_image_l;
	public static final int icon_image_m = R.id.icon_image_m;
	public static final int icon_image_n = R.id.icon_image_n;
	public static final int icon_image_o = R.id.icon_image_o;
	public static final int icon_image_p = R.id.icon_image_p;
	public static final int icon_image_q = R.id.icon_image_q;
	public static final int icon_image_r = R.id.icon_image_r;
	public static final int icon_image_s = R.id.icon_image_s;
	public static final int icon_image_t = R.id.icon_image_t;
	public static final int icon_image_u = R.id.icon_image_u;
	public static final int icon_image_v = R.id.icon_image_v;
	public static final int icon_image_w = R.id.icon_image_w;
	public static final int icon_level = R.id.icon_level;
	public static final int icon_mic_btn = R.id.icon_mic_btn;
	public static final int idText = R.id.idText;
	public static final int image = R.id.image;
	public static final int imageFour = R.id.imageFour;
	public static final int imageIcon = R.id.imageIcon;
	public static final int imageId = R.id.imageId;
	public static final int imageOne = R.id.imageOne;
	public static final int imageThree = R.id.imageThree;
	public static final int imageTwo = R.id.imageTwo;
	public static final int imageView = R.id.imageView;
	public static final int img_cc = R.id.img_cc;
	public static final int img_cc_icon = R.id.img_cc_icon;
	public static final int img_close = R.id.img_close;
	public static final int img_group_task = R.id.img_group_task;
	public static final int includedFooter = R.id.includedFooter;
	/**
	 * The `income` set (Container, Empty, Indicator, List, Tab, TabText) has six members. The
	 * `outgo` set has the same six suffixes.
	 */
	public static final int incomeContainer = R.id.incomeContainer;
	public static final int incomeEmpty = R.id.incomeEmpty;
	public static final int incomeIndicator = R.id.incomeIndicator;
	public static final int incomeList = R.id.incomeList;
	public static final int incomeTab = R.id.incomeTab;
	public static final int incomeTabText = R.id.incomeTabText;
	public static final int indexTextId = R.id.indexTextId;
	public static final int indicatorContainer = R.id.indicatorContainer;
	public static final int indicator_animation = R.id.indicator_animation;
	public static final int indicator_view = R.id.indicator_view;
	public static final int infoActionIcon = R.id.infoActionIcon;
	public static final int infoActionText = R.id.infoActionText;
	public static final int infoContainer = R.id.infoContainer;
	public static final int infoDetail = R.id.infoDetail;
	public static final int infoLabel = R.id.infoLabel;
	public static final int infoRow = R.id.infoRow;
	public static final int infoRowText = R.id.infoRowText;
	public static final int infoSubtitle = R.id.infoSubtitle;
	public static final int infoText = R.id.infoText;
	public static final int infoTitle = R.id.infoTitle;
	public static final int infoValue = R.id.infoValue;
	public static final int info_button = R.id.info_button;
	public static final int info_container = R.id.info_container;
	public static final int info_layout = R.id.info_layout;
	public static final int input = R.id.input;
	public static final int inputAction1 = R.id.inputAction1;
	public static final int inputCount = R.id.inputCount;
	/**
	 * Reads `R.id.nameInput`, the same entry as the `nameInput` field, so `inputEdit` and
	 * `nameInput` always hold one number.
	 */
	public static final int inputEdit = R.id.nameInput;
	public static final int inputField1 = R.id.inputField1;
	public static final int inputField2 = R.id.inputField2;
	public static final int inputField3 = R.id.inputField3;
	public static final int inputFooter = R.id.inputFooter;
	public static final int inputHeader = R.id.inputHeader;
	public static final int inputLabel1 = R.id.inputLabel1;
	public static final int inputLabel2 = R.id.inputLabel2;
	public static final int inputLabel3 = R.id.inputLabel3;
	public static final int inputLabel4 = R.id.inputLabel4;
	public static final int inputLabel5 = R.id.inputLabel5;
	public static final int inputText = R.id.inputText;
	public static final int intro = R.id.intro;
	public static final int inviteAvatar = R.id.inviteAvatar;
	public static final int inviteButton = R.id.inviteButton;
	public static final int inviteEnter = R.id.inviteEnter;
	public static final int inviteImage = R.id.inviteImage;
	public static final int inviteState = R.id.inviteState;
	public static final int inviteText = R.id.inviteText;
	public static final int invite_button = R.id.invite_button;
	public static final int is = R.id.is;
	public static final int itemAnimation = R.id.itemAnimation;
	public static final int itemCheckBox = R.id.itemCheckBox;
	public static final int itemDivider = R.id.itemDivider;
	public static final int itemIcon = R.id.itemIcon;
	public static final int itemImage = R.id.itemImage;
	public static final int itemName = R.id.itemName;
	public static final int itemSubtitle = R.id.itemSubtitle;
	public static final int itemTitle = R.id.itemTitle;
	public static final int item_background = R.id.item_background;
	public static final int item_bg = R.id.item_bg;
	public static final int item_content_text = R.id.item_content_text;
	public static final int item_list = R.id.item_list;
	public static final int ivAvatar = R.id.ivAvatar;
	public static final int ivGift = R.id.ivGift;
	public static final int ivGiftAvatar = R.id.ivGiftAvatar;
	public static final int ivGiftEntrance = R.id.ivGiftEntrance;
	public static final int ivMic = R.id.ivMic;
	public static final int iv_back = R.id.iv_back;
	public static final int iv_charm_level = R.id.iv_charm_level;
	public static final int iv_hidden_effect_bottom = R.id.iv_hidden_effect_bottom;
	public static final int iv_play_pause = R.id.iv_play_pause;
	public static final int iv_poster = R.id.iv_poster;
	public static final int iv_quit_room = R.id.iv_quit_room;
	public static final int iv_rank = R.id.iv_rank;
	public static final int iv_room_admin = R.id.iv_room_admin;
	public static final int iv_roomuser_avatar = R.id.iv_roomuser_avatar;
	public static final int iv_roomuser_report = R.id.iv_roomuser_report;
	public static final int iv_svip_enter = R.id.iv_svip_enter;
	public static final int iv_user_icon = R.id.iv_user_icon;
	public static final int iv_vip_enter = R.id.iv_vip_enter;
	public static final int j3 = R.id.j3;
	public static final int jewelry_left = R.id.jewelry_left;
	public static final int jewelry_right = R.id.jewelry_right;
	public static final int js = R.id.js;
	public static final int jumpButton = R.id.jumpButton;
	public static final int jumpDivider = R.id.jumpDivider;
	public static final int k7 = R.id.k7;
	public static final int kick_date = R.id.kick_date;
	public static final int kick_out_button = R.id.kick_out_button;
	public static final int kick_seat = R.id.kick_seat;
	public static final int kick_time = R.id.kick_time;
	public static final int kick_user = R.id.kick_user;
	public static final int kicked_user_id = R.id.kicked_user_id;
	public static final int kicked_user_name = R.id.kicked_user_name;
	public static final int km = R.id.km;
	public static final int label = R.id.label;
	public static final int labelImage = R.id.labelImage;
	public static final int labelText = R.id.labelText;
	public static final int label_text = R.id.label_text;
	public static final int label_view = R.id.label_view;
	public static final int label_view_time = R.id.label_view_time;
	public static final int lastReport = R.id.lastReport;
	public static final int last_check_text = R.id.last_check_text;
	public static final int last_time_text = R.id.last_time_text;
	public static final int last_week_entrance = R.id.last_week_entrance;
	public static final int last_week_entrance_text = R.id.last_week_entrance_text;
	public static final int layoutLoading = R.id.layoutLoading;
	public static final int layoutOne = R.id.layoutOne;
	public static final int layoutThree = R.id.layoutThree;
	public static final int layoutTwo = R.id.layoutTwo;
	/**
	 * The only field in this block read from `R.layout` rather than `R.id`. It is a layout
	 * resource number, from a different table than its neighbours.
	 */
	public static final int layout_game_view = R.layout.layout_game_view;
	public static final int lc = R.id.lc;
	public static final int leave_position = R.id.leave_position;
	public static final int leave_seat_button = R.id.leave_seat_button;
	public static final int leave_seat_text = R.id.leave_seat_text;
	public static final int leftButton = R.id.leftButton;
	public static final int leftIcon = R.id.leftIcon;
	public static final int leftLayout = R.id.leftLayout;
	public static final int level = R.id.level;
	public static final int levelBadge = R.id.levelBadge;
	public static final int levelContainer = R.id.levelContainer;
	public static final int levelContentText = R.id.levelContentText;
	public static final int levelDetailButton = R.id.levelDetailButton;
	public static final int levelEmpty = R.id.levelEmpty;
	public static final int levelIcon = R.id.levelIcon;
	public static final int levelIconLeft = R.id.levelIconLeft;
	public static final int levelIconRight = R.id.levelIconRight;
	public static final int levelId = R.id.levelId;
	public static final int levelLabel1 = R.id.levelLabel1;
	public static final int levelLabel2 = R.id.levelLabel2;
	public static final int levelLabel3 = R.id.levelLabel3;
	public static final int levelLayout = R.id.levelLayout;
	public static final int levelList = R.id.levelList;
	public static final int levelSeekBar = R.id.levelSeekBar;
	public static final int levelTag = R.id.levelTag;
	public static final int levelText = R.id.levelText;
	public static final int levelTextId = R.id.levelTextId;
	public static final int level_image = R.id.level_image;
	public static final int level_tag_icon = R.id.level_tag_icon;
	public static final int level_text = R.id.level_text;
	public static final int level_view = R.id.level_view;
	public static final int likes = R.id.likes;
	public static final int limitTips = R.id.limitTips;
	public static final int limit_user = R.id.limit_user;
	public static final int linear_layout_b = R.id.linear_layout_b;
	public static final int linear_layout_c = R.id.linear_layout_c;
	public static final int linear_layout_d = R.id.linear_layout_d;
	public static final int linear_layout_e = R.id.linear_layout_e;
	public static final int listFirst = R.id.listFirst;
	public static final int listFooterText = R.id.listFooterText;
	public static final int listHeaderBar = R.id.listHeaderBar;
	public static final int listHeaderLayout = R.id.listHeaderLayout;
	public static final int listHeaderText = R.id.listHeaderText;
	/**
	 * `whatsappShareButton` also reads `R.id.listIcon`, so the two fields are equal.
	 */
	public static final int listIcon = R.id.listIcon;
	public static final int listLayout = R.id.listLayout;
	public static final int listPageView = R.id.listPageView;
	public static final int listRecycler = R.id.listRecycler;
	public static final int listSecond = R.id.listSecond;
	/**
	 * `copyLinkButton` also reads `R.id.listSubtitle`, so the two fields are equal.
	 */
	public static final int listSubtitle = R.id.listSubtitle;
	public static final int listThird = R.id.listThird;
	/**
	 * `shareChatButton` also reads `R.id.listTitle`, so the two fields are equal.
	 */
	public static final int listTitle = R.id.listTitle;
	public static final int listType = R.id.listType;
	public static final int listView = R.id.listView;
	public static final int list_icon_image = R.id.list_icon_image;
	public static final int list_layout = R.id.list_layout;
	public static final int list_title_text = R.id.list_title_text;
	public static final int liveAnim = R.id.liveAnim;
	public static final int liveEnvSpinner = R.id.liveEnvSpinner;
	public static final int liveHostIdInput = R.id.liveHostIdInput;
	public static final int liveHostInput = R.id.liveHostInput;
	public static final int liveNotice = R.id.liveNotice;
	public static final int liveTag = R.id.liveTag;
	public static final int live_animation = R.id.live_animation;
	public static final int live_container = R.id.live_container;
	public static final int live_tag = R.id.live_tag;
	public static final int llFold = R.id.llFold;
	public static final int ll_music_voice = R.id.ll_music_voice;
	public static final int ll_personal_page = R.id.ll_personal_page;
	public static final int ll_search = R.id.ll_search;
	public static final int ll_unfollow = R.id.ll_unfollow;
	public static final int ll_user_info_kick = R.id.ll_user_info_kick;
	public static final int ll_user_info_reset_avatar = R.id.ll_user_info_reset_avatar;
	public static final int loadMoreList = R.id.loadMoreList;
	public static final int loading = R.id.loading;
	public static final int loadingFooter = R.id.loadingFooter;
	public static final int loadingLayout = R.id.loadingLayout;
	public static final int loadingProgress = R.id.loadingProgress;
	public static final int loadingText = R.id.loadingText;
	public static final int loadingView = R.id.loadingView;
	public static final int loading_footer = R.id.loading_footer;
	public static final int loading_layout = R.id.loading_layout;
	public static final int loading_view = R.id.loading_view;
	public static final int lockAllSeatsOption = R.id.lockAllSeatsOption;
	public static final int lockAllSeatsText = R.id.lockAllSeatsText;
	public static final int lockSeatOption = R.id.lockSeatOption;
	public static final int lockSeatText = R.id.lockSeatText;
	public static final int loginButtonId = R.id.loginButtonId;
	public static final int loginId = R.id.loginId;
	public static final int logoutText = R.id.logoutText;
	public static final int lottieAnimation = R.id.lottieAnimation;
	public static final int lottieView = R.id.lottieView;
	public static final int luckyRechargeIcon = R.id.luckyRechargeIcon;
	public static final int luckyRechargeText = R.id.luckyRechargeText;
	public static final int luckyRewardSvga = R.id.luckyRewardSvga;
	public static final int lucky_banner = R.id.lucky_banner;
	public static final int lucky_banner_image = R.id.lucky_banner_image;
	public static final int lucky_message = R.id.lucky_message;
	public static final int mainPanel = R.id.mainPanel;
	public static final int mainView = R.id.mainView;
	public static final int main_dialog_close = R.id.main_dialog_close;
	public static final int manage_layout = R.id.manage_layout;
	public static final int meIndicator = R.id.meIndicator;
	public static final int medal_icon = R.id.medal_icon;
	public static final int memberAvatar = R.id.memberAvatar;
	public static final int memberCharmLevel = R.id.memberCharmLevel;
	public static final int memberCount = R.id.memberCount;
	public static final int memberCredit = R.id.memberCredit;
	public static final int memberIndex = R.id.memberIndex;
	public static final int memberName = R.id.memberName;
	public static final int memberRole = R.id.memberRole;
	public static final int memberVipMedal = R.id.memberVipMedal;
	public static final int memberWealthLevel = R.id.memberWealthLevel;
	public static final int member_avatar = R.id.member_avatar;
	public static final int member_count = R.id.member_count;
	public static final int mentionButton = R.id.mentionButton;
	public static final int mention_button = R.id.mention_button;
	public static final int menuAnnounce = R.id.menuAnnounce;
	public static final int menuEffect = R.id.menuEffect;
	public static final int menuEffectRedPoint = R.id.menuEffectRedPoint;
	public static final int menuGame = R.id.menuGame;
	public static final int menuHome = R.id.menuHome;
	public static final int menuIcon = R.id.menuIcon;
	public static final int menuLifting = R.id.menuLifting;
	public static final int menuMessage = R.id.menuMessage;
	public static final int menuMoreOption = R.id.menuMoreOption;
	public static final int menuOptionGroup = R.id.menuOptionGroup;
	public static final int menuRedPoint = R.id.menuRedPoint;
	public static final int menuReportItem = R.id.menuReportItem;
	public static final int menuSeat = R.id.menuSeat;
	public static final int menuSpecial = R.id.menuSpecial;
	public static final int menuSpecialRedPoint = R.id.menuSpecialRedPoint;
	public static final int menuSpecialV2 = R.id.menuSpecialV2;
	public static final int menuSpecialV2RedPoint = R.id.menuSpecialV2RedPoint;
	public static final int message = R.id.message;
	public static final int messageBadge = R.id.messageBadge;
	public static final int messageInput = R.id.messageInput;
	public static final int messageSubtitle = R.id.messageSubtitle;
	public static final int messageText = R.id.messageText;
	public static final int messageTitle = R.id.messageTitle;
	public static final int messageView = R.id.messageView;
	public static final int message_bubble = R.id.message_bubble;
	public static final int message_image = R.id.message_image;
	public static final int micEntry = R.id.micEntry;
	public static final int micList = R.id.micList;
	public static final int micOptionsClose = R.id.micOptionsClose;
	public static final int middleDivider = R.id.middleDivider;
	public static final int mineIcon = R.id.mineIcon;
	public static final int modeBorder = R.id.modeBorder;
	public static final int modeCheck = R.id.modeCheck;
	public static final int modeContent = R.id.modeContent;
	public static final int modePreview = R.id.modePreview;
	public static final int mode_divider = R.id.mode_divider;
	public static final int mode_option = R.id.mode_option;
	public static final int mode_text = R.id.mode_text;
	public static final int momentAvatar = R.id.momentAvatar;
	public static final int money = R.id.money;
	public static final int monthly_badge = R.id.monthly_badge;
	public static final int monthly_empty = R.id.monthly_empty;
	public static final int monthly_indicator = R.id.monthly_indicator;
	public static final int monthly_list = R.id.monthly_list;
	public static final int monthly_tab = R.id.monthly_tab;
	public static final int monthly_text = R.id.monthly_text;
	public static final int musicCollapsedView = R.id.musicCollapsedView;
	public static final int musicPanel = R.id.musicPanel;
	public static final int musicPlayPause = R.id.musicPlayPause;
	public static final int musicTipView = R.id.musicTipView;
	public static final int musicVolumeBar = R.id.musicVolumeBar;
	public static final int mute_button = R.id.mute_button;
	public static final int mute_icon = R.id.mute_icon;
	public static final int mute_rl = R.id.mute_rl;
	public static final int mute_speak = R.id.mute_speak;
	public static final int mute_speak_icon = R.id.mute_speak_icon;
	public static final int mute_speak_text = R.id.mute_speak_text;
	public static final int mute_text = R.id.mute_text;
	public static final int myRankLayout = R.id.myRankLayout;
	public static final int myRoom = R.id.myRoom;
	public static final int myRoomId = R.id.myRoomId;
	public static final int my_avatar = R.id.my_avatar;
	public static final int my_rank_container = R.id.my_rank_container;
	public static final int my_room_indicator = R.id.my_room_indicator;
	public static final int name = R.id.name;
	public static final int nameId = R.id.nameId;
	/**
	 * `inputEdit` reads this same `R.id.nameInput` entry, so a check against either name matches
	 * the same view id.
	 */
	public static final int nameInput = R.id.nameInput;
	public static final int nameText = R.id.nameText;
	public static final int nameTextId = R.id.nameTextId;
	public static final int nameView = R.id.nameView;
	public static final int name_label = R.id.name_label;
	public static final int name_text = R.id.name_text;
	public static final int name_text_b = R.id.name_text_b;
	public static final int name_view = R.id.name_view;
	public static final int nav_bar = R.id.nav_bar;
	public static final int need_contact = R.id.need_contact;
	public static final int negativeButton = R.id.negativeButton;
	public static final int newTag = R.id.newTag;
	public static final int newTracker = R.id.newTracker;
	public static final int new_tracker = R.id.new_tracker;
	public static final int new_tracker_tag = R.id.new_tracker_tag;
	public static final int new_user_avatar = R.id.new_user_avatar;
	public static final int new_user_id = R.id.new_user_id;
	public static final int new_user_name = R.id.new_user_name;
	public static final int ni = R.id.ni;
	public static final int nickname1 = R.id.nickname1;
	public static final int nickname2 = R.id.nickname2;
	public static final int nickname3 = R.id.nickname3;
	public static final int nobleName = R.id.nobleName;
	public static final int nobleSvga = R.id.nobleSvga;
	public static final int normalGiftLayout = R.id.normalGiftLayout;
	public static final int noteText = R.id.noteText;
	public static final int noticeAction = R.id.noticeAction;
	public static final int noticeClose = R.id.noticeClose;
	public static final int noticeContent = R.id.noticeContent;
	public static final int noticeHeader = R.id.noticeHeader;
	public static final int noticeIcon = R.id.noticeIcon;
	public static final int noticeImage = R.id.noticeImage;
	public static final int noticeImageContainer = R.id.noticeImageContainer;
	public static final int noticeImageDesc = R.id.noticeImageDesc;
	public static final int noticeImageIcon = R.id.noticeImageIcon;
	public static final int noticeName = R.id.noticeName;
	public static final int notice_extra = R.id.notice_extra;
	public static final int notice_text = R.id.notice_text;
	public static final int notifySwitch = R.id.notifySwitch;
	public static final int o6 = R.id.o6;
	public static final int okButton = R.id.okButton;
	public static final int okLayout = R.id.okLayout;
	public static final int on_mic_list = R.id.on_mic_list;
	public static final int on_wheat = R.id.on_wheat;
	public static final int onlineContainer = R.id.onlineContainer;
	public static final int onlineCount = R.id.onlineCount;
	public static final int onlineCountText = R.id.onlineCountText;
	/**
	 * `resIdTreasureBroadcast` reads this same `R.id.onlineSwitch`.
	 */
	public static final int onlineSwitch = R.id.onlineSwitch;
	public static final int online_count = R.id.online_count;
	public static final int online_lottie = R.id.online_lottie;
	public static final int optionButton = R.id.optionButton;
	public static final int optionCheckBox = R.id.optionCheckBox;
	public static final int option_layout = R.id.option_layout;
	public static final int orderAction = R.id.orderAction;
	public static final int orderBackground = R.id.orderBackground;
	public static final int orderId = R.id.orderId;
	public static final int order_tip = R.id.order_tip;
	public static final int order_web_link = R.id.order_web_link;
	public static final int originalPriceText = R.id.originalPriceText;
	public static final int original_price = R.id.original_price;
	public static final int os = R.id.os;
	public static final int otherAvatar = R.id.otherAvatar;
	/**
	 * Mirrors the six-member `income` set above, suffix for suffix.
	 */
	public static final int outgoContainer = R.id.outgoContainer;
	public static final int outgoEmpty = R.id.outgoEmpty;
	public static final int outgoIndicator = R.id.outgoIndicator;
	public static final int outgoList = R.id.outgoList;
	public static final int outgoTab = R.id.outgoTab;
	public static final int outgoTabText = R.id.outgoTabText;
	public static final int overlay = R.id.overlay;
	public static final int overlayIcon = R.id.overlayIcon;
	public static final int overlayLayout = R.id.overlayLayout;
	public static final int overlay_view = R.id.overlay_view;
	public static final int owner_label = R.id.owner_label;
	public static final int pagView = R.id.pagView;
	public static final int pageTitleText = R.id.pageTitleText;
	public static final int page_title = R.id.page_title;
	public static final int pager = R.id.pager;
	public static final int pagerHintText = R.id.pagerHintText;
	public static final int pagerLoadingFooter = R.id.pagerLoadingFooter;
	public static final int pagerTabBar = R.id.pagerTabBar;
	public static final int pagerTabs = R.id.pagerTabs;
	public static final int pagerTitle = R.id.pagerTitle;
	public static final int panelFirst = R.id.panelFirst;
	public static final int panelFooter = R.id.panelFooter;
	public static final int panelImage = R.id.panelImage;
	public static final int panelLabel = R.id.panelLabel;
	public static final int panelSecond = R.id.panelSecond;
	public static final int panelThird = R.id.panelThird;
	public static final int panelTitle = R.id.panelTitle;
	public static final int partyIdText = R.id.partyIdText;
	public static final int party_divider = R.id.party_divider;
	public static final int party_gift_view = R.id.party_gift_view;
	public static final int party_option = R.id.party_option;
	public static final int party_text = R.id.party_text;
	public static final int passwordInput = R.id.passwordInput;
	public static final int passwordTitle = R.id.passwordTitle;
	public static final int person_mute_img = R.id.person_mute_img;
	public static final int person_mute_mic = R.id.person_mute_mic;
	public static final int person_mute_txt = R.id.person_mute_txt;
	public static final int person_title = R.id.person_title;
	public static final int person_title_icon = R.id.person_title_icon;
	public static final int person_title_svga = R.id.person_title_svga;
	public static final int photo_list = R.id.photo_list;
	public static final int pickMicOption = R.id.pickMicOption;
	public static final int pickerList = R.id.pickerList;
	public static final int pickerMore = R.id.pickerMore;
	public static final int pictureImage = R.id.pictureImage;
	public static final int pkSubText = R.id.pkSubText;
	public static final int pkTitleText = R.id.pkTitleText;
	public static final int pk_divider = R.id.pk_divider;
	public static final int pk_option = R.id.pk_option;
	public static final int pk_text = R.id.pk_text;
	public static final int playingView = R.id.playingView;
	public static final int playing_divider = R.id.playing_divider;
	public static final int playing_option = R.id.playing_option;
	public static final int popupAdmin = R.id.popupAdmin;
	public static final int popupDelete = R.id.popupDelete;
	public static final int popupVice = R.id.popupVice;
	public static final int positiveButton = R.id.positiveButton;
	public static final int posterImage = R.id.posterImage;
	public static final int poster_image = R.id.poster_image;
	public static final int presetPanel = R.id.presetPanel;
	public static final int previewContainer = R.id.previewContainer;
	public static final int preview_avatar = R.id.preview_avatar;
	public static final int preview_image = R.id.preview_image;
	public static final int preview_image_alt = R.id.preview_image_alt;
	public static final int preview_nickname = R.id.preview_nickname;
	public static final int preview_spa_view = R.id.preview_spa_view;
	public static final int preview_svga_view = R.id.preview_svga_view;
	public static final int price = R.id.price;
	public static final int priceText = R.id.priceText;
	public static final int price_text = R.id.price_text;
	public static final int primarySwitch = R.id.primarySwitch;
	public static final int primary_text = R.id.primary_text;
	public static final int privacyContainer = R.id.privacyContainer;
	/**
	 * `resIdGameBroadcast` reads this same `R.id.privacySwitch`.
	 */
	public static final int privacySwitch = R.id.privacySwitch;
	public static final int privilegeList = R.id.privilegeList;
	public static final int privilegeName = R.id.privilegeName;
	public static final int privilegeText = R.id.privilegeText;
	public static final int privilege_action = R.id.privilege_action;
	public static final int privilege_amount = R.id.privilege_amount;
	public static final int privilege_grid = R.id.privilege_grid;
	public static final int privilege_grid_container = R.id.privilege_grid_container;
	public static final int privilege_icon = R.id.privilege_icon;
	public static final int privilege_name = R.id.privilege_name;
	public static final int productIcon = R.id.productIcon;
	public static final int productTitle = R.id.productTitle;
	public static final int productValue = R.id.productValue;
	public static final int product_additional_count = R.id.product_additional_count;
	public static final int product_gift_icon = R.id.product_gift_icon;
	public static final int product_gift_layout = R.id.product_gift_layout;
	public static final int profile = R.id.profile;
	public static final int profileAvatar = R.id.profileAvatar;
	public static final int profileBadge = R.id.profileBadge;
	public static final int profileButton = R.id.profileButton;
	public static final int profileImage = R.id.profileImage;
	public static final int profileName = R.id.profileName;
	public static final int profileTitle = R.id.profileTitle;
	public static final int profile_avatar_image = R.id.profile_avatar_image;
	public static final int profile_badge_image = R.id.profile_badge_image;
	public static final int profile_button = R.id.profile_button;
	public static final int profile_cover_image = R.id.profile_cover_image;
	public static final int profile_footer_layout = R.id.profile_footer_layout;
	public static final int profile_header_layout = R.id.profile_header_layout;
	public static final int progressBar = R.id.progressBar;
	public static final int progressBarId = R.id.progressBarId;
	public static final int progressContainer = R.id.progressContainer;
	public static final int progressCurrentValue = R.id.progressCurrentValue;
	public static final int progressFrame = R.id.progressFrame;
	public static final int progressMaxLabel = R.id.progressMaxLabel;
	public static final int progressMaxValue = R.id.progressMaxValue;
	public static final int progressMinLabel = R.id.progressMinLabel;
	public static final int progressText = R.id.progressText;
	public static final int progress_bar = R.id.progress_bar;
	public static final int q6 = R.id.q6;
	public static final int qc = R.id.qc;
	public static final int qh = R.id.qh;
	public static final int quadeLioLayout = R.id.quadeLioLayout;
	public static final int rankAvatar = R.id.rankAvatar;
	public static final int rankBackground = R.id.rankBackground;
	public static final int rankBackground1 = R.id.rankBackground1;
	public static final int rankBackground2 = R.id.rankBackground2;
	public static final int rankBackground3 = R.id.rankBackground3;
	public static final int rankBio = R.id.rankBio;
	public static final int rankContainer = R.id.rankContainer;
	public static final int rankIconSvg = R.id.rankIconSvg;
	public static final int rankJoinArea = R.id.rankJoinArea;
	public static final int rankLevel = R.id.rankLevel;
	public static final int rankName = R.id.rankName;
	public static final int rankNumber = R.id.rankNumber;
	public static final int rankOnesImage = R.id.rankOnesImage;
	public static final int rankOverflowImage = R.id.rankOverflowImage;
	public static final int rankRoomArea = R.id.rankRoomArea;
	public static final int rankRow1 = R.id.rankRow1;
	public static final int rankRow2 = R.id.rankRow2;
	public static final int rankRow3 = R.id.rankRow3;
	public static final int rankScore = R.id.rankScore;
	public static final int rankTensImage = R.id.rankTensImage;
	public static final int rankText = R.id.rankText;
	public static final int rankTextId = R.id.rankTextId;
	public static final int rankVipMedal = R.id.rankVipMedal;
	public static final int rank_label = R.id.rank_label;
	public static final int rank_list_container = R.id.rank_list_container;
	public static final int rank_text = R.id.rank_text;
	public static final int rankingPager = R.id.rankingPager;
	public static final int rankingTabs = R.id.rankingTabs;
	public static final int ranking_list = R.id.ranking_list;
	public static final int reactivateButton = R.id.reactivateButton;
	public static final int readContainer = R.id.readContainer;
	/**
	 * `resIdGiftBroadcast` reads this same `R.id.readSwitch`.
	 */
	public static final int readSwitch = R.id.readSwitch;
	public static final int reasonText = R.id.reasonText;
	public static final int rechargeButton = R.id.rechargeButton;
	public static final int recharge_button = R.id.recharge_button;
	public static final int recordAction = R.id.recordAction;
	public static final int recordButton = R.id.recordButton;
	public static final int recyclerList = R.id.recyclerList;
	public static final int recyclerView = R.id.recyclerView;
	public static final int recycler_view = R.id.recycler_view;
	public static final int recyclerview = R.id.recyclerview;
	public static final int refresh = R.id.refresh;
	public static final int refreshLayout = R.id.refreshLayout;
	public static final int refreshLayoutId = R.id.refreshLayoutId;
	public static final int refresh_layout = R.id.refresh_layout;
	public static final int rejectAllButton = R.id.rejectAllButton;
	public static final int rejectButton = R.id.rejectButton;
	public static final int relationIcon = R.id.relationIcon;
	public static final int relationIconPulse = R.id.relationIconPulse;
	public static final int relation_avatar = R.id.relation_avatar;
	public static final int relation_icon = R.id.relation_icon;
	public static final int relation_layout = R.id.relation_layout;
	public static final int relation_name = R.id.relation_name;
	public static final int relationshipMessage = R.id.relationshipMessage;
	public static final int remove = R.id.remove;
	public static final int remove_button = R.id.remove_button;
	public static final int renewButton = R.id.renewButton;
	public static final int reportActionButton = R.id.reportActionButton;
	public static final int reportActionLink = R.id.reportActionLink;
	public static final int reportAvatar = R.id.reportAvatar;
	public static final int reportHandler = R.id.reportHandler;
	public static final int reportId = R.id.reportId;
	public static final int reportList = R.id.reportList;
	public static final int reportName = R.id.reportName;
	public static final int reportSecondaryButton = R.id.reportSecondaryButton;
	public static final int reportTime = R.id.reportTime;
	public static final int report_button = R.id.report_button;
	public static final int report_description = R.id.report_description;
	public static final int report_title = R.id.report_title;
	public static final int report_user = R.id.report_user;
	public static final int resIdAnimContainer = R.id.resIdAnimContainer;
	public static final int resIdAnimation = R.id.resIdAnimation;
	public static final int resIdAvatar = R.id.resIdAvatar;
	public static final int resIdBackIcon = R.id.resIdBackIcon;
	/**
	 * Reads `R.id.soundSwitch`, not an entry named after this field, so it equals `soundSwitch`.
	 * Seven `resId` fields in this block are bound this way, each to a different one of the seven
	 * `…Switch` entries: autoDownload, notify, online, privacy, read, sound and vibrate.
	 */
	public static final int resIdBigGift = R.id.soundSwitch;
	public static final int resIdBottomBar = R.id.resIdBottomBar;
	public static final int resIdCharmLevel = R.id.resIdCharmLevel;
	public static final int resIdCloseIcon = R.id.resIdCloseIcon;
	public static final int resIdCodeContainer = R.id.resIdCodeContainer;
	public static final int resIdCodeInput = R.id.resIdCodeInput;
	public static final int resIdContentPanel = R.id.resIdContentPanel;
	public static final int resIdContentRow = R.id.resIdContentRow;
	public static final int resIdContribution = R.id.resIdContribution;
	public static final int resIdCountText = R.id.resIdCountText;
	public static final int resIdCover = R.id.resIdCover;
	public static final int resIdDivider = R.id.resIdDivider;
	/**
	 * Reads `R.id.notifySwitch`, so it equals the `notifySwitch` field.
	 */
	public static final int resIdEnterRoomQuaratro = R.id.notifySwitch;
	public static final int resIdFirstRow = R.id.resIdFirstRow;
	public static final int resIdFirstText = R.id.resIdFirstText;
	public static final int resIdFooterIcon = R.id.resIdFooterIcon;
	public static final int resIdFooterRow = R.id.resIdFooterRow;
	public static final int resIdFooterText = R.id.resIdFooterText;
	public static final int resIdFooterTitle = R.id.resIdFooterTitle;
	/**
	 * Reads `R.id.privacySwitch`, so it equals the `privacySwitch` field.
	 */
	public static final int resIdGameBroadcast = R.id.privacySwitch;
	public static final int resIdGameLoading = R.id.resIdGameLoading;
	/**
	 * Reads `R.id.vibrateSwitch`, so it equals the `vibrateSwitch` field.
	 */
	public static final int resIdGatherFollowers = R.id.vibrateSwitch;
	/**
	 * Reads `R.id.readSwitch`, so it equals the `readSwitch` field.
	 */
	public static final int resIdGiftBroadcast = R.id.readSwitch;
	public static final int resIdGiftCompleted = R.id.resIdGiftCompleted;
	public static final int resIdGiftDesc = R.id.resIdGiftDesc;
	public static final int resIdGiftIcon = R.id.resIdGiftIcon;
	public static final int resIdGiftName = R.id.resIdGiftName;
	public static final int resIdGiftProgressBar = R.id.resIdGiftProgressBar;
	public static final int resIdGiftProgressText = R.id.resIdGiftProgressText;
	public static final int resIdHeader = R.id.resIdHeader;
	public static final int resIdHeadingText = R.id.resIdHeadingText;
	public static final int resIdHintText = R.id.resIdHintText;
	public static final int resIdInfoText = R.id.resIdInfoText;
	public static final int resIdLabelText = R.id.resIdLabelText;
	public static final int resIdLevel = R.id.resIdLevel;
	public static final int resIdLevelTag = R.id.resIdLevelTag;
	public static final int resIdListFooter = R.id.resIdListFooter;
	public static final int resIdListHeader = R.id.resIdListHeader;
	public static final int resIdListTitle = R.id.resIdListTitle;
	public static final int resIdLoading = R.id.resIdLoading;
	public static final int resIdMainContent = R.id.resIdMainContent;
	public static final int resIdMessageText = R.id.resIdMessageText;
	public static final int resIdNameRich = R.id.resIdNameRich;
	public static final int resIdNameText = R.id.resIdNameText;
	public static final int resIdOverlay = R.id.resIdOverlay;
	public static final int resIdPager = R.id.resIdPager;
	public static final int resIdPanel = R.id.resIdPanel;
	public static final int resIdPanelTitle = R.id.resIdPanelTitle;
	public static final int resIdPositionText = R.id.resIdPositionText;
	public static final int resIdPreviewImage = R.id.resIdPreviewImage;
	public static final int resIdPrimaryAnim = R.id.resIdPrimaryAnim;
	public static final int resIdRank = R.id.resIdRank;
	public static final int resIdRankIcon = R.id.resIdRankIcon;
	public static final int resIdRecycler = R.id.resIdRecycler;
	public static final int resIdReviewAccept = R.id.resIdReviewAccept;
	public static final int resIdReviewActions = R.id.resIdReviewActions;
	public static final int resIdReviewApplyTime = R.id.resIdReviewApplyTime;
	public static final int resIdReviewAvatar = R.id.resIdReviewAvatar;
	public static final int resIdReviewLevel = R.id.resIdReviewLevel;
	public static final int resIdReviewName = R.id.resIdReviewName;
	public static final int resIdReviewRefuse = R.id.resIdReviewRefuse;
	public static final int resIdReviewVipMedal = R.id.resIdReviewVipMedal;
	public static final int resIdRvIcon = R.id.resIdRvIcon;
	public static final int resIdSecondRow = R.id.resIdSecondRow;
	public static final int resIdSecondText = R.id.resIdSecondText;
	public static final int resIdSecondaryAnim = R.id.resIdSecondaryAnim;
	public static final int resIdSendButton = R.id.resIdSendButton;
	public static final int resIdSeparatorBottom = R.id.resIdSeparatorBottom;
	public static final int resIdSeparatorTop = R.id.resIdSeparatorTop;
	public static final int resIdStatusText = R.id.resIdStatusText;
	public static final int resIdSubtitleText = R.id.resIdSubtitleText;
	public static final int resIdTabStrip = R.id.resIdTabStrip;
	public static final int resIdTabs = R.id.resIdTabs;
	public static final int resIdTabsSubtitle = R.id.resIdTabsSubtitle;
	public static final int resIdTabsTitle = R.id.resIdTabsTitle;
	public static final int resIdTexture = R.id.resIdTexture;
	public static final int resIdThirdText = R.id.resIdThirdText;
	public static final int resIdTitle = R.id.resIdTitle;
	public static final int resIdTitleText = R.id.resIdTitleText;
	public static final int resIdToolbar = R.id.resIdToolbar;
	public static final int resIdTopAvatar = R.id.resIdTopAvatar;
	public static final int resIdTopBar = R.id.resIdTopBar;
	public static final int resIdTopContribution = R.id.resIdTopContribution;
	public static final int resIdTopLevel = R.id.resIdTopLevel;
	public static final int resIdTopName = R.id.resIdTopName;
	public static final int resIdTopRank = R.id.resIdTopRank;
	/**
	 * Reads `R.id.onlineSwitch`, so it equals the `onlineSwitch` field.
	 */
	public static final int resIdTreasureBroadcast = R.id.onlineSwitch;
	public static final int resIdValueText = R.id.resIdValueText;
	/**
	 * Reads `R.id.autoDownloadSwitch`, so it equals the `autoDownloadSwitch` field. This is the
	 * last of the seven `resId` fields bound to a switch entry.
	 */
	public static final int resIdVehicleEffect = R.id.autoDownloadSwitch;
	public static final int resIdViewPager = R.id.resIdViewPager;
	public static final int resIdVipMedal = R.id.resIdVipMedal;
	public static final int resIdWebOverlay = R.id.resIdWebOverlay;
	public static final int resIdWebProgress = R.id.resIdWebProgress;
	public static final int resIdWebView = R.id.resIdWebView;
	public static final int reset_avatar = R.id.reset_avatar;
	public static final int resultCloseButton = R.id.resultCloseButton;
	public static final int resultContainer = R.id.resultContainer;
	public static final int resultList = R.id.resultList;
	public static final int review_container = R.id.review_container;
	public static final int rewardBackground = R.id.rewardBackground;
	public static final int rewardBottomLine = R.id.rewardBottomLine;
	public static final int rewardContentText = R.id.rewardContentText;
	public static final int rewardDays = R.id.rewardDays;
	public static final int rewardIcon = R.id.rewardIcon;
	public static final int rewardList = R.id.rewardList;
	public static final int rewardMessageText = R.id.rewardMessageText;
	public static final int rewardPointContent = R.id.rewardPointContent;
	public static final int rewardTitle = R.id.rewardTitle;
	public static final int rewardTopLine = R.id.rewardTopLine;
	public static final int rewardValue = R.id.rewardValue;
	public static final int reward_icon = R.id.reward_icon;
	public static final int reward_rule = R.id.reward_rule;
	public static final int reward_text = R.id.reward_text;
	public static final int rightIcon = R.id.rightIcon;
	public static final int rightLayout = R.id.rightLayout;
	public static final int right_button = R.id.right_button;
	public static final int ring = R.id.ring;
	public static final int ritSmall = R.id.ritSmall;
	public static final int rl_empty = R.id.rl_empty;
	public static final int rl_follow = R.id.rl_follow;
	public static final int rl_forum = R.id.rl_forum;
	public static final int role = R.id.role;
	public static final int role_icon = R.id.role_icon;
	public static final int role_tag = R.id.role_tag;
	public static final int roles = R.id.roles;
	public static final int roomActionReset = R.id.roomActionReset;
	public static final int roomAreaId = R.id.roomAreaId;
	public static final int roomBadgeIcon = R.id.roomBadgeIcon;
	public static final int roomButton1 = R.id.roomButton1;
	public static final int roomButton2 = R.id.roomButton2;
	public static final int roomButton3 = R.id.roomButton3;
	public static final int roomCount = R.id.roomCount;
	public static final int roomCover = R.id.roomCover;
	/**
	 * Reads `R.id.block_list_layout` rather than an entry named after the field. Code that looks
	 * up `roomFrame` gets the view whose id is `block_list_layout`.
	 */
	public static final int roomFrame = R.id.block_list_layout;
	public static final int roomIcon = R.id.roomIcon;
	public static final int roomImage = R.id.roomImage;
	public static final int roomLayer = R.id.roomLayer;
	public static final int roomName = R.id.roomName;
	public static final int roomRow1 = R.id.roomRow1;
	public static final int roomRow2 = R.id.roomRow2;
	/**
	 * `roomRow4`, `roomRow5`, `roomRow7` and `roomRow8` each read a differently named `…_layout`
	 * entry, while `roomRow1` and `roomRow2` read entries matching their own names. Renaming one
	 * of those layout entries changes which of these fields breaks at compile time.
	 */
	public static final int roomRow4 = R.id.kick_history_layout;
	/**
	 * Reads `R.id.remove_history_layout`.
	 */
	public static final int roomRow5 = R.id.remove_history_layout;
	/**
	 * Reads `R.id.room_name_layout`.
	 */
	public static final int roomRow7 = R.id.room_name_layout;
	/**
	 * Reads `R.id.operate_history_layout`.
	 */
	public static final int roomRow8 = R.id.operate_history_layout;
	public static final int roomSeatHeader = R.id.roomSeatHeader;
	public static final int roomSubtitle = R.id.roomSubtitle;
	public static final int roomTag = R.id.roomTag;
	public static final int roomText3 = R.id.roomText3;
	public static final int roomText4 = R.id.roomText4;
	public static final int roomTitle = R.id.roomTitle;
	public static final int room_background = R.id.room_background;
	public static final int room_cover = R.id.room_cover;
	public static final int room_icon = R.id.room_icon;
	public static final int room_item_frame = R.id.room_item_frame;
	public static final int room_list_title = R.id.room_list_title;
	public static final int room_name = R.id.room_name;
	public static final int room_owner_mark = R.id.room_owner_mark;
	public static final int room_title = R.id.room_title;
	public static final int room_title_image = R.id.room_title_image;
	public static final int room_type_animation = R.id.room_type_animation;
	public static final int room_type_icon = R.id.room_type_icon;
	public static final int room_user_head_skin_img = R.id.room_user_head_skin_img;
	public static final int roundImage = R.id.roundImage;
	/**
	 * Reads `R.id.room_profile_layout`, unlike `roundImage` on the line above, which reads an
	 * entry of its own name.
	 */
	public static final int roundImageLayout = R.id.room_profile_layout;
	public static final int rowContainer = R.id.rowContainer;
	public static final int rowFour = R.id.rowFour;
	public static final int rowFourIcon = R.id.rowFourIcon;
	public static final int rowOne = R.id.rowOne;
	public static final int rowOneIcon = R.id.rowOneIcon;
	public static final int rowThree = R.id.rowThree;
	public static final int rowThreeIcon = R.id.rowThreeIcon;
	public static final int rowTitle = R.id.rowTitle;
	public static final int rowTwo = R.id.rowTwo;
	public static final int rowTwoIcon = R.id.rowTwoIcon;
	public static final int row_layout = R.id.row_layout;
	public static final int row_layout_b = R.id.row_layout_b;
	public static final int ruleButton = R.id.ruleButton;
	public static final int rupeeFrom = R.id.rupeeFrom;
	public static final int rupeeTo = R.id.rupeeTo;
	public static final int rv_admins = R.id.rv_admins;
	public static final int rv_record = R.id.rv_record;
	public static final int rv_sign_reward = R.id.rv_sign_reward;
	public static final int save = R.id.save;
	public static final int saveButton = R.id.saveButton;
	public static final int say_hi = R.id.say_hi;
	public static final int sb_music = R.id.sb_music;
	public static final int sb_music_voice = R.id.sb_music_voice;
	public static final int score = R.id.score;
	public static final int scoreId = R.id.scoreId;
	/**
	 * `scoreLabel1` to `scoreLabel3` use the same one-to-three numbering as `levelLabel1` to
	 * `levelLabel3` above.
	 */
	public static final int scoreLabel1 = R.id.scoreLabel1;
	public static final int scoreLabel2 = R.id.scoreLabel2;
	public static final int scoreLabel3 = R.id.scoreLabel3;
	public static final int scoreStoreBtn = R.id.scoreStoreBtn;
	public static final int scoreText = R.id.scoreText;
	public static final int scrollDivider = R.id.scrollDivider;
	public static final int scrollTextView = R.id.scrollTextView;
	public static final int scrollView = R.id.scrollView;
	public static final int search = R.id.search;
	public static final int searchCancel = R.id.searchCancel;
	public static final int searchCaption = R.id.searchCaption;
	public static final int searchClear = R.id.searchClear;
	public static final int searchInput = R.id.searchInput;
	public static final int searchList = R.id.searchList;
	public static final int searchSubtitle = R.id.searchSubtitle;
	public static final int searchToolbar = R.id.searchToolbar;
	public static final int seatAvatar = R.id.seatAvatar;
	public static final int seatCheck = R.id.seatCheck;
	public static final int seatName = R.id.seatName;
	public static final int secondActionButton = R.id.secondActionButton;
	/**
	 * Opens the `second_` and `secondUser…` fields, which repeat the suffixes of the `first_` set
	 * above one for one.
	 */
	public static final int secondArea = R.id.secondArea;
	public static final int secondButton = R.id.secondButton;
	public static final int secondUserAvatar = R.id.secondUserAvatar;
	public static final int secondUserInfo = R.id.secondUserInfo;
	public static final int secondUserLayout = R.id.secondUserLayout;
	public static final int secondUserName = R.id.secondUserName;
	public static final int second_action = R.id.second_action;
	public static final int second_avatar = R.id.second_avatar;
	public static final int second_badge = R.id.second_badge;
	public static final int second_divider = R.id.second_divider;
	public static final int second_fire = R.id.second_fire;
	public static final int second_fire_icon = R.id.second_fire_icon;
	public static final int second_group_level = R.id.second_group_level;
	public static final int second_level = R.id.second_level;
	public static final int second_member_count = R.id.second_member_count;
	public static final int second_name = R.id.second_name;
	public static final int second_room_button = R.id.second_room_button;
	public static final int second_room_container = R.id.second_room_container;
	public static final int second_row = R.id.second_row;
	public static final int second_score = R.id.second_score;
	public static final int second_user_name = R.id.second_user_name;
	public static final int second_vip_medal = R.id.second_vip_medal;
	public static final int secondarySwitch = R.id.secondarySwitch;
	public static final int secondaryText = R.id.secondaryText;
	public static final int secondary_text = R.id.secondary_text;
	public static final int sectionContainer = R.id.sectionContainer;
	public static final int sectionEmptyView = R.id.sectionEmptyView;
	public static final int sectionHintText = R.id.sectionHintText;
	public static final int sectionRecycler = R.id.sectionRecycler;
	public static final int sectionTitleLayout = R.id.sectionTitleLayout;
	public static final int sectionTitleText = R.id.sectionTitleText;
	public static final int section_content = R.id.section_content;
	public static final int section_header = R.id.section_header;
	public static final int section_layout_a = R.id.section_layout_a;
	public static final int section_layout_b = R.id.section_layout_b;
	public static final int section_layout_c = R.id.section_layout_c;
	public static final int section_layout_d = R.id.section_layout_d;
	public static final int section_layout_e = R.id.section_layout_e;
	public static final int see_lucky = R.id.see_lucky;
	public static final int see_lucky_text = R.id.see_lucky_text;
	public static final int seekBar = R.id.seekBar;
	public static final int seekBarLabel = R.id.seekBarLabel;
	public static final int seekBarTitle = R.id.seekBarTitle;
	public static final int seek_bar = R.id.seek_bar;
	public static final int selectedUserAvatar = R.id.selectedUserAvatar;
	public static final int selectedUserLabel = R.id.selectedUserLabel;
	public static final int sendButton = R.id.sendButton;
	public static final int sendButtonContainer = R.id.sendButtonContainer;
	public static final int sendGiftEntrance = R.id.sendGiftEntrance;
	public static final int sendProgress = R.id.sendProgress;
	public static final int send_gift = R.id.send_gift;
	public static final int send_gift_button = R.id.send_gift_button;
	public static final int settings_divider = R.id.settings_divider;
	public static final int settings_option = R.id.settings_option;
	public static final int settings_text = R.id.settings_text;
	public static final int sexAge = R.id.sexAge;
	public static final int sexAgeView = R.id.sexAgeView;
	public static final int shape = R.id.shape;
	public static final int shareButton = R.id.shareButton;
	/**
	 * Holds the same value as the `listTitle` field, because both read `R.id.listTitle`.
	 */
	public static final int shareChatButton = R.id.listTitle; // the share panel's view (ListPanelBinding) that ShareInviteView listens to
	public static final int shareContentInput = R.id.shareContentInput;
	public static final int shareItemIcon = R.id.shareItemIcon;
	public static final int shareItemName = R.id.shareItemName;
	public static final int shareList = R.id.shareList;
	public static final int share_button = R.id.share_button;
	public static final int share_divider = R.id.share_divider;
	public static final int share_option = R.id.share_option;
	public static final int shut_up_button = R.id.shut_up_button;
	public static final int shut_up_icon = R.id.shut_up_icon;
	public static final int shut_up_text = R.id.shut_up_text;
	public static final int signContainer = R.id.signContainer;
	public static final int signCrystalText = R.id.signCrystalText;
	public static final int signDayText = R.id.signDayText;
	public static final int signIcon = R.id.signIcon;
	public static final int signInBtn = R.id.signInBtn;
	public static final int signInList = R.id.signInList;
	public static final int signed_mark = R.id.signed_mark;
	public static final int single_price = R.id.single_price;
	public static final int single_unit = R.id.single_unit;
	public static final int sliderLayout = R.id.sliderLayout;
	public static final int songCount = R.id.songCount;
	public static final int songList = R.id.songList;
	public static final int soundContainer = R.id.soundContainer;
	/**
	 * `resIdBigGift` reads this same `R.id.soundSwitch`.
	 */
	public static final int soundSwitch = R.id.soundSwitch;
	public static final int spinner = R.id.spinner;
	public static final int spinner_type = R.id.spinner_type;
	public static final int startIcon = R.id.startIcon;
	public static final int state = R.id.state;
	public static final int statsContainer = R.id.statsContainer;
	public static final int stats_layout = R.id.stats_layout;
	public static final int statusArrow = R.id.statusArrow;
	public static final int statusDescription = R.id.statusDescription;
	public static final int statusIcon = R.id.statusIcon;
	public static final int statusLayout = R.id.statusLayout;
	public static final int statusRecyclerView = R.id.statusRecyclerView;
	public static final int statusTitle = R.id.statusTitle;
	public static final int statusValue = R.id.statusValue;
	public static final int storeButton = R.id.storeButton;
	public static final int storeEmpty = R.id.storeEmpty;
	public static final int storeGoodsList = R.id.storeGoodsList;
	public static final int storeTitle = R.id.storeTitle;
	public static final int storeTypeList = R.id.storeTypeList;
	public static final int storeViewPager = R.id.storeViewPager;
	public static final int store_empty_button = R.id.store_empty_button;
	public static final int store_empty_view = R.id.store_empty_view;
	public static final int store_entry = R.id.store_entry;
	public static final int store_title = R.id.store_title;
	public static final int strip_tabs = R.id.strip_tabs;
	public static final int subContentText = R.id.subContentText;
	public static final int subText = R.id.subText;
	public static final int subTitleText = R.id.subTitleText;
	public static final int submit = R.id.submit;
	public static final int submitButton = R.id.submitButton;
	public static final int subscribe_action = R.id.subscribe_action;
	public static final int subscriptionCountText = R.id.subscriptionCountText;
	public static final int subscription_count = R.id.subscription_count;
	public static final int subtitle = R.id.subtitle;
	public static final int subtitleText = R.id.subtitleText;
	public static final int subtitle_text = R.id.subtitle_text;
	public static final int summary = R.id.summary;
	public static final int svgaAnimation = R.id.svgaAnimation;
	public static final int svgaId = R.id.svgaId;
	public static final int svgaImage = R.id.svgaImage;
	public static final int svgaImageView = R.id.svgaImageView;
	public static final int svgaScaleBanner = R.id.svgaScaleBanner;
	public static final int svgaTop = R.id.svgaTop;
	public static final int svgaView = R.id.svgaView;
	public static final int svga_cc = R.id.svga_cc;
	public static final int svga_effect_view = R.id.svga_effect_view;
	public static final int svga_ente_room = R.id.svga_ente_room;
	public static final int svga_view = R.id.svga_view;
	public static final int svipBadge = R.id.svipBadge;
	public static final int svipBadgeImage = R.id.svipBadgeImage;
	public static final int svipFlipView = R.id.svipFlipView;
	public static final int svipSvgaImage = R.id.svipSvgaImage;
	public static final int svip_icon = R.id.svip_icon;
	public static final int svip_level_tag = R.id.svip_level_tag;
	public static final int swipeRefresh = R.id.swipeRefresh;
	public static final int swipe_container = R.id.swipe_container;
	public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
	public static final int switchAvoidRank = R.id.switchAvoidRank;
	public static final int switchButton = R.id.switchButton;
	public static final int switchHideOnline = R.id.switchHideOnline;
	public static final int switchListContainer = R.id.switchListContainer;
	public static final int switchListIcon = R.id.switchListIcon;
	public static final int switchListRecycler = R.id.switchListRecycler;
	public static final int switchListSubtitle = R.id.switchListSubtitle;
	public static final int switchListTitle = R.id.switchListTitle;
	public static final int switchListToggle = R.id.switchListToggle;
	public static final int systemMessageText = R.id.systemMessageText;
	public static final int system_chat_bg = R.id.system_chat_bg;
	public static final int system_chat_icon = R.id.system_chat_icon;
	public static final int system_chat_tv = R.id.system_chat_tv;
	public static final int tabBar = R.id.tabBar;
	public static final int tabContainer = R.id.tabContainer;
	public static final int tabFirst = R.id.tabFirst;
	public static final int tabFirstIndicator = R.id.tabFirstIndicator;
	public static final int tabFirstText = R.id.tabFirstText;
	public static final int tabIcon = R.id.tabIcon;
	public static final int tabIndicator = R.id.tabIndicator;
	public static final int tabLayout = R.id.tabLayout;
	public static final int tabLayoutId = R.id.tabLayoutId;
	public static final int tabRedDot = R.id.tabRedDot;
	public static final int tabSecond = R.id.tabSecond;
	public static final int tabSecondIndicator = R.id.tabSecondIndicator;
	public static final int tabSecondText = R.id.tabSecondText;
	public static final int tabStrip = R.id.tabStrip;
	public static final int tabTag = R.id.tabTag;
	public static final int tabThird = R.id.tabThird;
	public static final int tabThirdIndicator = R.id.tabThirdIndicator;
	public static final int tabThirdText = R.id.tabThirdText;
	public static final int tabTitle = R.id.tabTitle;
	public static final int tab_background = R.id.tab_background;
	public static final int tab_count = R.id.tab_count;
	public static final int tab_icon = R.id.tab_icon;
	public static final int tab_image = R.id.tab_image;
	public static final int tab_item_background = R.id.tab_item_background;
	public static final int tab_layout = R.id.tab_layout;
	public static final int tab_scroll = R.id.tab_scroll;
	public static final int tab_strip = R.id.tab_strip;
	public static final int tab_text = R.id.tab_text;
	public static final int tab_title = R.id.tab_title;
	public static final int tagText = R.id.tagText;
	public static final int tags_layout = R.id.tags_layout;
	public static final int target_avatar = R.id.target_avatar;
	public static final int taskList = R.id.taskList;
	public static final int tasselBackground = R.id.tasselBackground;
	public static final int tasselName = R.id.tasselName;
	public static final int textOne = R.id.textOne;
	public static final int textThree = R.id.textThree;
	public static final int textTwo = R.id.textTwo;
	public static final int textViewNoChannel = R.id.textViewNoChannel;
	public static final int text_country_name = R.id.text_country_name;
	public static final int text_level = R.id.text_level;
	public static final int text_now_country_name = R.id.text_now_country_name;
	public static final int themeText = R.id.themeText;
	public static final int thirdActionButton = R.id.thirdActionButton;
	/**
	 * Opens the `third_` and `thirdUser…` fields. Together with the `first_` and `second_` sets,
	 * these are three parallel groups of identical suffixes.
	 */
	public static final int thirdArea = R.id.thirdArea;
	public static final int thirdButton = R.id.thirdButton;
	public static final int thirdUserAvatar = R.id.thirdUserAvatar;
	public static final int thirdUserInfo = R.id.thirdUserInfo;
	public static final int thirdUserLayout = R.id.thirdUserLayout;
	public static final int thirdUserName = R.id.thirdUserName;
	public static final int third_action = R.id.third_action;
	public static final int third_avatar = R.id.third_avatar;
	public static final int third_badge = R.id.third_badge;
	public static final int third_divider = R.id.third_divider;
	public static final int third_fire = R.id.third_fire;
	public static final int third_fire_icon = R.id.third_fire_icon;
	public static final int third_group_level = R.id.third_group_level;
	public static final int third_level = R.id.third_level;
	public static final int third_member_count = R.id.third_member_count;
	public static final int third_name = R.id.third_name;
	public static final int third_room_button = R.id.third_room_button;
	public static final int third_room_container = R.id.third_room_container;
	public static final int third_row = R.id.third_row;
	public static final int third_score = R.id.third_score;
	public static final int third_user_name = R.id.third_user_name;
	public static final int third_vip_medal = R.id.third_vip_medal;
	public static final int thumb = R.id.thumb;
	public static final int thumbContainer = R.id.thumbContainer;
	public static final int thumb_image = R.id.thumb_image;
	public static final int thumbnailImage = R.id.thumbnailImage;
	public static final int time = R.id.time;
	public static final int timePriceText = R.id.timePriceText;
	public static final int time_label_title = R.id.time_label_title;
	public static final int time_picker_cancel = R.id.time_picker_cancel;
	public static final int time_picker_submit = R.id.time_picker_submit;
	public static final int time_price_layout = R.id.time_price_layout;
	public static final int time_price_list = R.id.time_price_list;
	public static final int tipButton = R.id.tipButton;
	public static final int tipCloseButton = R.id.tipCloseButton;
	public static final int tipContainerId = R.id.tipContainerId;
	public static final int tipContent = R.id.tipContent;
	public static final int tipImage = R.id.tipImage;
	public static final int tipOkButton = R.id.tipOkButton;
	public static final int tipText = R.id.tipText;
	public static final int tipTitle = R.id.tipTitle;
	public static final int tips = R.id.tips;
	public static final int tipsText = R.id.tipsText;
	public static final int title = R.id.title;
	public static final int titleBar = R.id.titleBar;
	public static final int titleDivider = R.id.titleDivider;
	public static final int titleText = R.id.titleText;
	public static final int titleView = R.id.titleView;
	public static final int title_divider = R.id.title_divider;
	public static final int title_option = R.id.title_option;
	public static final int title_text = R.id.title_text;
	public static final int toAvatar = R.id.toAvatar;
	public static final int todayWin = R.id.todayWin;
	public static final int toolbarLayout = R.id.toolbarLayout;
	/**
	 * `top1_`, `top2_` and `top3_` each have four members: avatar, credit, layout and name.
	 */
	public static final int top1_avatar = R.id.top1_avatar;
	public static final int top1_credit = R.id.top1_credit;
	public static final int top1_layout = R.id.top1_layout;
	public static final int top1_name = R.id.top1_name;
	public static final int top2_avatar = R.id.top2_avatar;
	public static final int top2_credit = R.id.top2_credit;
	public static final int top2_layout = R.id.top2_layout;
	public static final int top2_name = R.id.top2_name;
	public static final int top3_avatar = R.id.top3_avatar;
	public static final int top3_credit = R.id.top3_credit;
	public static final int top3_layout = R.id.top3_layout;
	public static final int top3_name = R.id.top3_name;
	public static final int topBar = R.id.topBar;
	public static final int topBarBg = R.id.topBarBg;
	public static final int topDivider = R.id.topDivider;
	public static final int treasureName = R.id.treasureName;
	public static final int tvCount = R.id.tvCount;
	public static final int tvDesc = R.id.tvDesc;
	public static final int tvLevel = R.id.tvLevel;
	public static final int tvName = R.id.tvName;
	public static final int tvNext = R.id.tvNext;
	public static final int tvSendGift = R.id.tvSendGift;
	public static final int tvSenderName = R.id.tvSenderName;
	public static final int tv_bonus_count = R.id.tv_bonus_count;
	public static final int tv_bottom = R.id.tv_bottom;
	public static final int tv_chat = R.id.tv_chat;
	public static final int tv_contribute_count = R.id.tv_contribute_count;
	public static final int tv_count_down = R.id.tv_count_down;
	public static final int tv_couple_name = R.id.tv_couple_name;
	public static final int tv_expend = R.id.tv_expend;
	public static final int tv_follow = R.id.tv_follow;
	public static final int tv_footer = R.id.tv_footer;
	public static final int tv_income = R.id.tv_income;
	public static final int tv_level = R.id.tv_level;
	public static final int tv_list_admin = R.id.tv_list_admin;
	public static final int tv_loading = R.id.tv_loading;
	public static final int tv_menu_primary = R.id.tv_menu_primary;
	public static final int tv_menu_secondary = R.id.tv_menu_secondary;
	public static final int tv_money = R.id.tv_money;
	public static final int tv_music_name = R.id.tv_music_name;
	public static final int tv_music_voice = R.id.tv_music_voice;
	public static final int tv_rank = R.id.tv_rank;
	public static final int tv_real_money = R.id.tv_real_money;
	public static final int tv_reward_num = R.id.tv_reward_num;
	public static final int tv_roomuser_brief = R.id.tv_roomuser_brief;
	public static final int tv_roomuser_fans_count = R.id.tv_roomuser_fans_count;
	public static final int tv_roomuser_flag = R.id.tv_roomuser_flag;
	public static final int tv_roomuser_id = R.id.tv_roomuser_id;
	public static final int tv_roomuser_nickname = R.id.tv_roomuser_nickname;
	public static final int tv_send_gift = R.id.tv_send_gift;
	public static final int tv_time = R.id.tv_time;
	public static final int tv_tips = R.id.tv_tips;
	public static final int tv_total_bonus = R.id.tv_total_bonus;
	public static final int tv_user_info_ban = R.id.tv_user_info_ban;
	public static final int tv_user_name = R.id.tv_user_name;
	public static final int twoTextDivider = R.id.twoTextDivider;
	public static final int twoTextSubtitle = R.id.twoTextSubtitle;
	public static final int twoTextTitle = R.id.twoTextTitle;
	public static final int type = R.id.type;
	public static final int typeIcon = R.id.typeIcon;
	public static final int type_list = R.id.type_list;
	public static final int type_recycler_view = R.id.type_recycler_view;
	public static final int uidText = R.id.uidText;
	public static final int unit = R.id.unit;
	public static final int unlockText = R.id.unlockText;
	public static final int upcoming_container = R.id.upcoming_container;
	public static final int upload_progress = R.id.upload_progress;
	public static final int urlInput = R.id.urlInput;
	public static final int url_layout = R.id.url_layout;
	public static final int userAvatar = R.id.userAvatar;
	public static final int userCard = R.id.userCard;
	public static final int userExp = R.id.userExp;
	public static final int userExtra = R.id.userExtra;
	public static final int userIcon = R.id.userIcon;
	public static final int userId = R.id.userId;
	public static final int userLevel = R.id.userLevel;
	public static final int userLevelBadge = R.id.userLevelBadge;
	public static final int userName = R.id.userName;
	public static final int userNameText = R.id.userNameText;
	public static final int userNickname = R.id.userNickname;
	public static final int userPageContainer = R.id.userPageContainer;
	public static final int userRank = R.id.userRank;
	public static final int userRecyclerView = R.id.userRecyclerView;
	public static final int userRoleTag = R.id.userRoleTag;
	public static final int userTabs = R.id.userTabs;
	public static final int user_avatar = R.id.user_avatar;
	public static final int user_bio = R.id.user_bio;
	public static final int user_card = R.id.user_card;
	public static final int user_flag_tv = R.id.user_flag_tv;
	public static final int user_icon = R.id.user_icon;
	public static final int user_id = R.id.user_id;
	public static final int user_info_background = R.id.user_info_background;
	public static final int user_level = R.id.user_level;
	public static final int user_list = R.id.user_list;
	public static final int user_list_container = R.id.user_list_container;
	public static final int user_name = R.id.user_name;
	public static final int user_value_level_tv = R.id.user_value_level_tv;
	public static final int vFingerView = R.id.vFingerView;
	public static final int value = R.id.value;
	public static final int value_level = R.id.value_level;
	public static final int vehicleIcon = R.id.vehicleIcon;
	public static final int vehiclePlayView = R.id.vehiclePlayView;
	public static final int verified = R.id.verified;
	public static final int verifiedIcon = R.id.verifiedIcon;
	public static final int verified_image = R.id.verified_image;
	/**
	 * `resIdGatherFollowers` reads this same `R.id.vibrateSwitch`.
	 */
	public static final int vibrateSwitch = R.id.vibrateSwitch;
	public static final int videoCaption = R.id.videoCaption;
	public static final int videoContainer = R.id.videoContainer;
	/**
	 * Six fields run from `videoSection1` to `videoSection6`, with no number skipped.
	 */
	public static final int videoSection1 = R.id.videoSection1;
	public static final int videoSection2 = R.id.videoSection2;
	public static final int videoSection3 = R.id.videoSection3;
	public static final int videoSection4 = R.id.videoSection4;
	public static final int videoSection5 = R.id.videoSection5;
	public static final int videoSection6 = R.id.videoSection6;
	public static final int videoSurface = R.id.videoSurface;
	public static final int viewPager = R.id.viewPager;
	public static final int viewPagerId = R.id.viewPagerId;
	public static final int view_pager = R.id.view_pager;
	public static final int vipMedal = R.id.vipMedal;
	public static final int vipMedal1 = R.id.vipMedal1;
	public static final int vipMedal2 = R.id.vipMedal2;
	public static final int vipMedal3 = R.id.vipMedal3;
	public static final int vipMedalIcon = R.id.vipMedalIcon;
	public static final int vipMedalId = R.id.vipMedalId;
	public static final int vip_medal = R.id.vip_medal;
	public static final int vip_medal_image = R.id.vip_medal_image;
	public static final int virtual_figure = R.id.virtual_figure;
	public static final int voice_live_tab_indicator = R.id.voice_live_tab_indicator;
	public static final int voice_live_tab_name = R.id.voice_live_tab_name;
	public static final int vpBanner = R.id.vpBanner;
	public static final int vp_pager = R.id.vp_pager;
	public static final int waiting = R.id.waiting;
	public static final int waitingView = R.id.waitingView;
	public static final int walletButton = R.id.walletButton;
	public static final int wallet_contact_area = R.id.wallet_contact_area;
	public static final int wallet_contact_button = R.id.wallet_contact_button;
	public static final int wallet_contact_info = R.id.wallet_contact_info;
	public static final int wallet_contact_whatsapp = R.id.wallet_contact_whatsapp;
	public static final int wallet_exchange_history = R.id.wallet_exchange_history;
	public static final int wallet_exchange_item_buy_button = R.id.wallet_exchange_item_buy_button;
	public static final int wallet_exchange_item_list = R.id.wallet_exchange_item_list;
	public static final int wallet_exchange_title_info = R.id.wallet_exchange_title_info;
	public static final int wallet_history = R.id.wallet_history;
	public static final int waveLayout = R.id.waveLayout;
	public static final int waveProgress = R.id.waveProgress;
	public static final int webView = R.id.webView;
	public static final int web_bottom_container = R.id.web_bottom_container;
	public static final int web_divider = R.id.web_divider;
	public static final int web_image = R.id.web_image;
	public static final int web_title_text = R.id.web_title_text;
	public static final int web_top_container = R.id.web_top_container;
	public static final int web_view = R.id.web_view;
	/**
	 * Completes the `daily_`, `monthly_` and `weekly_` trio, six members each.
	 */
	public static final int weekly_badge = R.id.weekly_badge;
	public static final int weekly_empty = R.id.weekly_empty;
	public static final int weekly_indicator = R.id.weekly_indicator;
	public static final int weekly_list = R.id.weekly_list;
	public static final int weekly_tab = R.id.weekly_tab;
	public static final int weekly_text = R.id.weekly_text;
	public static final int welcome_action_icon = R.id.welcome_action_icon;
	public static final int welcome_title = R.id.welcome_title;
	public static final int whatsapp = R.id.whatsapp;
	/**
	 * Holds the same value as the `listIcon` field, because both read `R.id.listIcon`.
	 */
	public static final int whatsappShareButton = R.id.listIcon; // the share panel's view (ListPanelBinding) that ShareInviteView listens to
	public static final int whatsapp_contact = R.id.whatsapp_contact;
	public static final int whatsapp_dialog = R.id.whatsapp_dialog;
	public static final int wheelView = R.id.wheelView;
	public static final int winBadgeOne = R.id.winBadgeOne;
	public static final int winBadgeThree = R.id.winBadgeThree;
	public static final int winBadgeTwo = R.id.winBadgeTwo;
	public static final int winFrameOne = R.id.winFrameOne;
	public static final int winFrameThree = R.id.winFrameThree;
	public static final int winFrameTwo = R.id.winFrameTwo;
	public static final int winnerHighlightOne = R.id.winnerHighlightOne;
	public static final int winnerHighlightThree = R.id.winnerHighlightThree;
	public static final int winnerHighlightTwo = R.id.winnerHighlightTwo;
	public static final int winnerPanel = R.id.winnerPanel;
	/**
	 * The `withdraw` set has one member the `withdrawToRecharge` set lacks, `withdrawHistory`.
	 * Otherwise both share the suffixes Count, Desc, IconView, Layout, Rate and Title.
	 */
	public static final int withdrawCount = R.id.withdrawCount;
	public static final int withdrawDesc = R.id.withdrawDesc;
	public static final int withdrawHistory = R.id.withdrawHistory;
	public static final int withdrawIconView = R.id.withdrawIconView;
	public static final int withdrawLayout = R.id.withdrawLayout;
	public static final int withdrawRate = R.id.withdrawRate;
	public static final int withdrawTitle = R.id.withdrawTitle;
	public static final int withdrawToRechargeCount = R.id.withdrawToRechargeCount;
	public static final int withdrawToRechargeDesc = R.id.withdrawToRechargeDesc;
	public static final int withdrawToRechargeIconView = R.id.withdrawToRechargeIconView;
	public static final int withdrawToRechargeLayout = R.id.withdrawToRechargeLayout;
	public static final int withdrawToRechargeRate = R.id.withdrawToRechargeRate;
	public static final int withdrawToRechargeTitle = R.id.withdrawToRechargeTitle;
	public static final int workTimeText = R.id.workTimeText;
	public static final int youtubePlayer = R.id.youtubePlayer;
	/**
	 * Last field. Its initializer runs after every other one in the class during class
	 * initialization, and it reads `R.id.zh`.
	 */
	public static final int zh = R.id.zh;
}
