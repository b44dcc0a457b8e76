package app.res;

/**
 * Holds one int per resource identifier. Each field's name is "ID_" followed by the same digits as
 * its starting value, so the name and the value always agree as declared. For example,
 * ID_2131296378 starts out as 2131296378. The "ID_" prefix is there because a Java identifier
 * cannot begin with a digit. The class is abstract and declares no abstract methods, so it cannot
 * be instantiated directly, but it can still be subclassed. Every member is static, so callers
 * read the fields through the class name.
 */
public abstract class ResourceIds {

	/**
	 * None of these fields is final, so none is a compile-time constant. Callers read the current
	 * value at run time instead of having it inlined at compile time. A changed value here
	 * therefore reaches callers without recompiling them. It also means these fields cannot appear
	 * as switch case labels or annotation values; code that needs to branch on them must compare
	 * with if/else or look them up in a map. Any class that can see this one can also assign a new
	 * value to a field, and the name then stops matching the value.
	 */
	public static int ID_2131296378 = 2131296378;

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

	public static int ID_2131299037 = 2131299037;

	/**
	 * A new run starts here at 2131296383, which is lower than the 2131299037 just above it.
	 * Declarations are not kept in numeric order, so no code may assume that a later field holds a
	 * larger value.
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
	 * This is the largest value in the class, 2131299042. It is 16185605 below Integer.MAX_VALUE
	 * (2147483647), so adding more than that to any field's value in int arithmetic wraps around
	 * to a negative number.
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
	 * This is the smallest value in the class, 2131296282. All values are positive and lie between
	 * 2131296282 and 2131299042, a span of 2760. Subtracting the smallest from any other field's
	 * value always yields an int from 0 to 2760.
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
	 * This is the last declaration, and its value, 2131299035, is not the largest. The maximum,
	 * 2131299042, sits near the top of the class, so finding the range needs a scan of every field
	 * rather than a look at the last one.
	 */
	public static int ID_2131299035 = 2131299035;
}
