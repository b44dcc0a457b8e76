package app.res;

/**
 * Holds only public static int fields, and nothing in this class reads them. Being abstract, it
 * cannot be instantiated directly, so the fields are reached through the class name. They form one
 * strictly ascending sequence when read in a fixed interleaved order. First come the lowercase
 * bases (resIdSmallA to resIdSmallZ), then the uppercase bases (resIdA to resIdZ). After that, for
 * each suffix n, the lowercase series n is followed by the uppercase series n. Keeping new entries
 * in that order keeps the table sorted by value.
 */
public abstract class ResourceIds2 {
	/**
	 * These fields are static but not final, so none of them is a compile-time constant. As a
	 * result, javac does not inline the values into other classes, and every read fetches the
	 * current value at run time. They also cannot serve as case labels in a switch statement,
	 * which needs constant expressions. Any code can reassign a field, and that changes it for
	 * every later reader. No synchronization is used, so a reassignment made on one thread has no
	 * visibility guarantee on another.
	 */
	public static int resIdA = 2131492935;
	/**
	 * The uppercase series with suffix 0 follows straight on from the lowercase suffix-0 series.
	 * For example, resIdSmallZ0 is 2131493041 and resIdA0 is 2131493042, while resIdZ0 is
	 * 2131493088 and resIdSmallA1 is 2131493089. The same hand-off repeats at every suffix.
	 */
	public static int resIdA0 = 2131493042;
	public static int resIdA1 = 2131493122;
	public static int resIdA2 = 2131493190;
	public static int resIdA3 = 2131493278;
	public static int resIdA4 = 2131493356;
	public static int resIdA5 = 2131493430;
	public static int resIdA6 = 2131493496;
	public static int resIdA7 = 2131493558;
	/**
	 * Values are ascending but not contiguous. resIdA is 2131492935 and resIdB is 2131492937, a
	 * step of 2. resIdD is 2131492940 and resIdE is 2131492954, a step of 14. One field's value
	 * therefore cannot be derived from another by adding a fixed offset or the letter's position.
	 * Look each one up by name instead.
	 */
	public static int resIdB = 2131492937;
	public static int resIdB0 = 2131493045;
	public static int resIdB1 = 2131493124;
	public static int resIdB2 = 2131493191;
	public static int resIdB3 = 2131493282;
	public static int resIdB4 = 2131493357;
	public static int resIdB5 = 2131493431;
	public static int resIdB6 = 2131493497;
	public static int resIdB7 = 2131493559;
	public static int resIdC = 2131492939;
	public static int resIdC0 = 2131493060;
	public static int resIdC1 = 2131493125;
	public static int resIdC2 = 2131493192;
	public static int resIdC3 = 2131493283;
	public static int resIdC4 = 2131493358;
	public static int resIdC5 = 2131493432;
	public static int resIdC6 = 2131493498;
	public static int resIdC7 = 2131493560;
	public static int resIdD = 2131492940;
	public static int resIdD0 = 2131493061;
	public static int resIdD1 = 2131493128;
	public static int resIdD2 = 2131493195;
	public static int resIdD3 = 2131493284;
	public static int resIdD4 = 2131493359;
	public static int resIdD5 = 2131493433;
	public static int resIdD6 = 2131493499;
	public static int resIdD7 = 2131493561;
	/**
	 * Here the step inside the base series widens to 14 (2131492940 to 2131492954). Gaps like this
	 * mean the alphabet position of a field does not map linearly onto its value.
	 */
	public static int resIdE = 2131492954;
	public static int resIdE0 = 2131493062;
	public static int resIdE1 = 2131493129;
	public static int resIdE2 = 2131493199;
	public static int resIdE3 = 2131493285;
	public static int resIdE4 = 2131493360;
	public static int resIdE5 = 2131493434;
	public static int resIdE6 = 2131493500;
	public static int resIdE7 = 2131493562;
	public static int resIdF = 2131492956;
	public static int resIdF0 = 2131493066;
	public static int resIdF1 = 2131493130;
	public static int resIdF2 = 2131493200;
	public static int resIdF3 = 2131493286;
	public static int resIdF4 = 2131493361;
	public static int resIdF5 = 2131493435;
	public static int resIdF6 = 2131493501;
	public static int resIdF7 = 2131493564;
	public static int resIdG = 2131492957;
	public static int resIdG0 = 2131493067;
	public static int resIdG1 = 2131493131;
	public static int resIdG2 = 2131493202;
	public static int resIdG3 = 2131493287;
	public static int resIdG4 = 2131493363;
	public static int resIdG5 = 2131493438;
	public static int resIdG6 = 2131493502;
	public static int resIdG7 = 2131493565;
	public static int resIdH = 2131492959;
	public static int resIdH0 = 2131493068;
	public static int resIdH1 = 2131493132;
	public static int resIdH2 = 2131493203;
	public static int resIdH3 = 2131493288;
	public static int resIdH4 = 2131493364;
	public static int resIdH5 = 2131493439;
	public static int resIdH6 = 2131493503;
	public static int resIdH7 = 2131493566;
	public static int resIdI = 2131492962;
	public static int resIdI0 = 2131493069;
	public static int resIdI1 = 2131493133;
	public static int resIdI2 = 2131493204;
	public static int resIdI3 = 2131493290;
	public static int resIdI4 = 2131493365;
	public static int resIdI5 = 2131493440;
	public static int resIdI6 = 2131493504;
	public static int resIdI7 = 2131493571;
	public static int resIdJ = 2131492963;
	public static int resIdJ0 = 2131493071;
	public static int resIdJ1 = 2131493134;
	public static int resIdJ2 = 2131493205;
	public static int resIdJ3 = 2131493291;
	public static int resIdJ4 = 2131493366;
	public static int resIdJ5 = 2131493441;
	public static int resIdJ6 = 2131493505;
	public static int resIdJ7 = 2131493572;
	public static int resIdK = 2131492964;
	public static int resIdK0 = 2131493072;
	public static int resIdK1 = 2131493135;
	public static int resIdK2 = 2131493206;
	public static int resIdK3 = 2131493294;
	public static int resIdK4 = 2131493367;
	public static int resIdK5 = 2131493442;
	public static int resIdK6 = 2131493506;
	public static int resIdK7 = 2131493574;
	public static int resIdL = 2131492966;
	public static int resIdL0 = 2131493073;
	public static int resIdL1 = 2131493136;
	public static int resIdL2 = 2131493207;
	public static int resIdL3 = 2131493295;
	public static int resIdL4 = 2131493368;
	public static int resIdL5 = 2131493443;
	public static int resIdL6 = 2131493507;
	public static int resIdL7 = 2131493575;
	public static int resIdM = 2131492967;
	public static int resIdM0 = 2131493074;
	public static int resIdM1 = 2131493137;
	public static int resIdM2 = 2131493208;
	public static int resIdM3 = 2131493296;
	public static int resIdM4 = 2131493369;
	public static int resIdM5 = 2131493444;
	public static int resIdM6 = 2131493510;
	public static int resIdM7 = 2131493581;
	public static int resIdN = 2131492968;
	public static int resIdN0 = 2131493075;
	public static int resIdN1 = 2131493138;
	public static int resIdN2 = 2131493209;
	public static int resIdN3 = 2131493297;
	public static int resIdN4 = 2131493374;
	public static int resIdN5 = 2131493445;
	public static int resIdN6 = 2131493512;
	public static int resIdN7 = 2131493587;
	public static int resIdO = 2131492969;
	public static int resIdO0 = 2131493076;
	public static int resIdO1 = 2131493139;
	public static int resIdO2 = 2131493210;
	public static int resIdO3 = 2131493298;
	public static int resIdO4 = 2131493375;
	public static int resIdO5 = 2131493446;
	public static int resIdO6 = 2131493513;
	public static int resIdO7 = 2131493614;
	public static int resIdP = 2131492970;
	public static int resIdP0 = 2131493077;
	public static int resIdP1 = 2131493140;
	public static int resIdP2 = 2131493212;
	public static int resIdP3 = 2131493299;
	public static int resIdP4 = 2131493381;
	public static int resIdP5 = 2131493454;
	public static int resIdP6 = 2131493514;
	public static int resIdP7 = 2131493615;
	public static int resIdQ = 2131492971;
	public static int resIdQ0 = 2131493078;
	public static int resIdQ1 = 2131493141;
	public static int resIdQ2 = 2131493213;
	public static int resIdQ3 = 2131493300;
	public static int resIdQ4 = 2131493382;
	public static int resIdQ5 = 2131493455;
	public static int resIdQ6 = 2131493516;
	public static int resIdQ7 = 2131493616;
	public static int resIdR = 2131492972;
	public static int resIdR0 = 2131493079;
	public static int resIdR1 = 2131493142;
	public static int resIdR2 = 2131493214;
	public static int resIdR3 = 2131493301;
	public static int resIdR4 = 2131493383;
	public static int resIdR5 = 2131493456;
	public static int resIdR6 = 2131493517;
	public static int resIdR7 = 2131493617;
	public static int resIdS = 2131492973;
	public static int resIdS0 = 2131493081;
	public static int resIdS1 = 2131493146;
	public static int resIdS2 = 2131493215;
	public static int resIdS3 = 2131493306;
	public static int resIdS4 = 2131493384;
	public static int resIdS5 = 2131493457;
	public static int resIdS6 = 2131493518;
	public static int resIdS7 = 2131493622;
	public static int resIdT = 2131492974;
	public static int resIdT0 = 2131493082;
	public static int resIdT1 = 2131493148;
	public static int resIdT2 = 2131493216;
	public static int resIdT3 = 2131493307;
	public static int resIdT4 = 2131493385;
	public static int resIdT5 = 2131493458;
	public static int resIdT6 = 2131493519;
	public static int resIdT7 = 2131493633;
	public static int resIdU = 2131492975;
	public static int resIdU0 = 2131493083;
	public static int resIdU1 = 2131493150;
	public static int resIdU2 = 2131493218;
	public static int resIdU3 = 2131493308;
	public static int resIdU4 = 2131493386;
	public static int resIdU5 = 2131493459;
	public static int resIdU6 = 2131493521;
	public static int resIdU7 = 2131493634;
	public static int resIdV = 2131492977;
	public static int resIdV0 = 2131493084;
	public static int resIdV1 = 2131493152;
	public static int resIdV2 = 2131493219;
	public static int resIdV3 = 2131493309;
	public static int resIdV4 = 2131493387;
	public static int resIdV5 = 2131493460;
	public static int resIdV6 = 2131493522;
	public static int resIdV7 = 2131493635;
	public static int resIdW = 2131492978;
	public static int resIdW0 = 2131493085;
	public static int resIdW1 = 2131493153;
	public static int resIdW2 = 2131493220;
	public static int resIdW3 = 2131493311;
	public static int resIdW4 = 2131493389;
	public static int resIdW5 = 2131493461;
	public static int resIdW6 = 2131493523;
	public static int resIdW7 = 2131493636;
	/**
	 * Another uneven step: resIdW is 2131492978 and resIdX is 2131492985, a difference of 7, yet
	 * resIdX to resIdY is only 2.
	 */
	public static int resIdX = 2131492985;
	public static int resIdX0 = 2131493086;
	public static int resIdX1 = 2131493154;
	public static int resIdX2 = 2131493227;
	public static int resIdX3 = 2131493313;
	public static int resIdX4 = 2131493390;
	public static int resIdX5 = 2131493462;
	public static int resIdX6 = 2131493524;
	public static int resIdX7 = 2131493637;
	public static int resIdY = 2131492987;
	public static int resIdY0 = 2131493087;
	public static int resIdY1 = 2131493155;
	public static int resIdY2 = 2131493228;
	public static int resIdY3 = 2131493314;
	public static int resIdY4 = 2131493391;
	public static int resIdY5 = 2131493463;
	public static int resIdY6 = 2131493525;
	public static int resIdY7 = 2131493639;
	public static int resIdZ = 2131492988;
	public static int resIdZ0 = 2131493088;
	public static int resIdZ1 = 2131493156;
	public static int resIdZ2 = 2131493229;
	public static int resIdZ3 = 2131493317;
	public static int resIdZ4 = 2131493392;
	public static int resIdZ5 = 2131493464;
	public static int resIdZ6 = 2131493526;
	public static int resIdZ7 = 2131493640;
	/**
	 * The lowercase bases all sit below the uppercase bases. resIdSmallA is 2131492892, and
	 * resIdSmallZ is 2131492934, exactly one less than resIdA at 2131492935. Both sets use the
	 * same A to Z letter order.
	 */
	public static int resIdSmallA = 2131492892;
	public static int resIdSmallA0 = 2131492989;
	public static int resIdSmallA1 = 2131493089;
	public static int resIdSmallA2 = 2131493157;
	public static int resIdSmallA3 = 2131493230;
	public static int resIdSmallA4 = 2131493319;
	public static int resIdSmallA5 = 2131493394;
	public static int resIdSmallA6 = 2131493465;
	public static int resIdSmallA7 = 2131493527;
	/**
	 * Only resIdSmallA through resIdSmallL carry a suffix-8 field. They run from 2131493642 up to
	 * 2131493676, all above resIdZ7 at 2131493640. resIdSmallM through resIdSmallZ stop at suffix
	 * 7, and so does every uppercase series. Code that forms names from a letter and an index
	 * therefore finds no field for combinations such as resIdSmallM8 or resIdA8.
	 */
	public static int resIdSmallA8 = 2131493642;
	public static int resIdSmallB = 2131492893;
	public static int resIdSmallB0 = 2131492993;
	public static int resIdSmallB1 = 2131493090;
	public static int resIdSmallB2 = 2131493158;
	public static int resIdSmallB3 = 2131493231;
	public static int resIdSmallB4 = 2131493320;
	public static int resIdSmallB5 = 2131493395;
	public static int resIdSmallB6 = 2131493466;
	public static int resIdSmallB7 = 2131493528;
	public static int resIdSmallB8 = 2131493644;
	public static int resIdSmallC = 2131492894;
	public static int resIdSmallC0 = 2131492995;
	public static int resIdSmallC1 = 2131493091;
	public static int resIdSmallC2 = 2131493159;
	public static int resIdSmallC3 = 2131493233;
	public static int resIdSmallC4 = 2131493321;
	public static int resIdSmallC5 = 2131493396;
	public static int resIdSmallC6 = 2131493467;
	public static int resIdSmallC7 = 2131493529;
	public static int resIdSmallC8 = 2131493645;
	public static int resIdSmallD = 2131492895;
	public static int resIdSmallD0 = 2131492997;
	public static int resIdSmallD1 = 2131493092;
	public static int resIdSmallD2 = 2131493160;
	public static int resIdSmallD3 = 2131493235;
	public static int resIdSmallD4 = 2131493323;
	public static int resIdSmallD5 = 2131493399;
	public static int resIdSmallD6 = 2131493468;
	public static int resIdSmallD7 = 2131493530;
	public static int resIdSmallD8 = 2131493646;
	public static int resIdSmallE = 2131492896;
	public static int resIdSmallE0 = 2131492998;
	public static int resIdSmallE1 = 2131493093;
	public static int resIdSmallE2 = 2131493164;
	public static int resIdSmallE3 = 2131493236;
	public static int resIdSmallE4 = 2131493324;
	public static int resIdSmallE5 = 2131493400;
	public static int resIdSmallE6 = 2131493469;
	public static int resIdSmallE7 = 2131493531;
	public static int resIdSmallE8 = 2131493647;
	public static int resIdSmallF = 2131492897;
	public static int resIdSmallF0 = 2131492999;
	public static int resIdSmallF1 = 2131493094;
	public static int resIdSmallF2 = 2131493168;
	public static int resIdSmallF3 = 2131493237;
	public static int resIdSmallF4 = 2131493326;
	public static int resIdSmallF5 = 2131493401;
	public static int resIdSmallF6 = 2131493470;
	public static int resIdSmallF7 = 2131493532;
	public static int resIdSmallF8 = 2131493648;
	public static int resIdSmallG = 2131492898;
	public static int resIdSmallG0 = 2131493001;
	public static int resIdSmallG1 = 2131493095;
	public static int resIdSmallG2 = 2131493169;
	public static int resIdSmallG3 = 2131493238;
	public static int resIdSmallG4 = 2131493328;
	public static int resIdSmallG5 = 2131493402;
	public static int resIdSmallG6 = 2131493471;
	public static int resIdSmallG7 = 2131493533;
	/**
	 * The suffix-8 run is not evenly spaced either. resIdSmallF8 is 2131493648 and resIdSmallG8 is
	 * 2131493666, a gap of 18, while most neighbouring suffix-8 values differ by 1 or 2.
	 */
	public static int resIdSmallG8 = 2131493666;
	public static int resIdSmallH = 2131492899;
	public static int resIdSmallH0 = 2131493003;
	public static int resIdSmallH1 = 2131493096;
	public static int resIdSmallH2 = 2131493170;
	public static int resIdSmallH3 = 2131493239;
	public static int resIdSmallH4 = 2131493329;
	public static int resIdSmallH5 = 2131493403;
	public static int resIdSmallH6 = 2131493472;
	public static int resIdSmallH7 = 2131493534;
	public static int resIdSmallH8 = 2131493671;
	public static int resIdSmallI = 2131492900;
	public static int resIdSmallI0 = 2131493004;
	public static int resIdSmallI1 = 2131493097;
	public static int resIdSmallI2 = 2131493171;
	public static int resIdSmallI3 = 2131493242;
	public static int resIdSmallI4 = 2131493330;
	public static int resIdSmallI5 = 2131493404;
	public static int resIdSmallI6 = 2131493473;
	public static int resIdSmallI7 = 2131493536;
	public static int resIdSmallI8 = 2131493672;
	public static int resIdSmallJ = 2131492901;
	public static int resIdSmallJ0 = 2131493005;
	public static int resIdSmallJ1 = 2131493098;
	public static int resIdSmallJ2 = 2131493173;
	public static int resIdSmallJ3 = 2131493243;
	public static int resIdSmallJ4 = 2131493331;
	public static int resIdSmallJ5 = 2131493405;
	public static int resIdSmallJ6 = 2131493474;
	public static int resIdSmallJ7 = 2131493539;
	public static int resIdSmallJ8 = 2131493673;
	public static int resIdSmallK = 2131492909;
	public static int resIdSmallK0 = 2131493014;
	public static int resIdSmallK1 = 2131493099;
	public static int resIdSmallK2 = 2131493174;
	public static int resIdSmallK3 = 2131493244;
	public static int resIdSmallK4 = 2131493332;
	public static int resIdSmallK5 = 2131493406;
	public static int resIdSmallK6 = 2131493475;
	public static int resIdSmallK7 = 2131493540;
	public static int resIdSmallK8 = 2131493675;
	public static int resIdSmallL = 2131492911;
	public static int resIdSmallL0 = 2131493015;
	public static int resIdSmallL1 = 2131493100;
	public static int resIdSmallL2 = 2131493175;
	public static int resIdSmallL3 = 2131493245;
	public static int resIdSmallL4 = 2131493333;
	public static int resIdSmallL5 = 2131493407;
	public static int resIdSmallL6 = 2131493476;
	public static int resIdSmallL7 = 2131493543;
	public static int resIdSmallL8 = 2131493676;
	public static int resIdSmallM = 2131492912;
	public static int resIdSmallM0 = 2131493016;
	public static int resIdSmallM1 = 2131493101;
	public static int resIdSmallM2 = 2131493176;
	public static int resIdSmallM3 = 2131493246;
	public static int resIdSmallM4 = 2131493334;
	public static int resIdSmallM5 = 2131493408;
	public static int resIdSmallM6 = 2131493477;
	public static int resIdSmallM7 = 2131493544;
	/**
	 * From this letter on, the lowercase series ends at suffix 7. The last lowercase suffix-7
	 * value, resIdSmallZ7 at 2131493557, is one below resIdA7 at 2131493558.
	 */
	public static int resIdSmallN = 2131492914;
	public static int resIdSmallN0 = 2131493017;
	public static int resIdSmallN1 = 2131493102;
	public static int resIdSmallN2 = 2131493177;
	public static int resIdSmallN3 = 2131493251;
	public static int resIdSmallN4 = 2131493335;
	public static int resIdSmallN5 = 2131493409;
	public static int resIdSmallN6 = 2131493478;
	public static int resIdSmallN7 = 2131493545;
	public static int resIdSmallO = 2131492915;
	public static int resIdSmallO0 = 2131493018;
	public static int resIdSmallO1 = 2131493103;
	public static int resIdSmallO2 = 2131493178;
	public static int resIdSmallO3 = 2131493252;
	public static int resIdSmallO4 = 2131493336;
	public static int resIdSmallO5 = 2131493410;
	public static int resIdSmallO6 = 2131493481;
	public static int resIdSmallO7 = 2131493546;
	public static int resIdSmallP = 2131492916;
	public static int resIdSmallP0 = 2131493019;
	public static int resIdSmallP1 = 2131493104;
	public static int resIdSmallP2 = 2131493179;
	public static int resIdSmallP3 = 2131493253;
	public static int resIdSmallP4 = 2131493339;
	public static int resIdSmallP5 = 2131493411;
	public static int resIdSmallP6 = 2131493482;
	public static int resIdSmallP7 = 2131493547;
	public static int resIdSmallQ = 2131492919;
	public static int resIdSmallQ0 = 2131493020;
	public static int resIdSmallQ1 = 2131493107;
	public static int resIdSmallQ2 = 2131493180;
	public static int resIdSmallQ3 = 2131493254;
	public static int resIdSmallQ4 = 2131493340;
	public static int resIdSmallQ5 = 2131493414;
	public static int resIdSmallQ6 = 2131493483;
	public static int resIdSmallQ7 = 2131493548;
	public static int resIdSmallR = 2131492923;
	public static int resIdSmallR0 = 2131493021;
	public static int resIdSmallR1 = 2131493108;
	public static int resIdSmallR2 = 2131493181;
	public static int resIdSmallR3 = 2131493256;
	public static int resIdSmallR4 = 2131493341;
	public static int resIdSmallR5 = 2131493420;
	public static int resIdSmallR6 = 2131493486;
	public static int resIdSmallR7 = 2131493549;
	public static int resIdSmallS = 2131492924;
	public static int resIdSmallS0 = 2131493028;
	public static int resIdSmallS1 = 2131493109;
	public static int resIdSmallS2 = 2131493182;
	public static int resIdSmallS3 = 2131493257;
	public static int resIdSmallS4 = 2131493342;
	public static int resIdSmallS5 = 2131493421;
	public static int resIdSmallS6 = 2131493488;
	public static int resIdSmallS7 = 2131493550;
	public static int resIdSmallT = 2131492925;
	public static int resIdSmallT0 = 2131493029;
	public static int resIdSmallT1 = 2131493113;
	public static int resIdSmallT2 = 2131493183;
	public static int resIdSmallT3 = 2131493258;
	public static int resIdSmallT4 = 2131493346;
	public static int resIdSmallT5 = 2131493422;
	public static int resIdSmallT6 = 2131493489;
	public static int resIdSmallT7 = 2131493551;
	public static int resIdSmallU = 2131492926;
	public static int resIdSmallU0 = 2131493030;
	public static int resIdSmallU1 = 2131493114;
	public static int resIdSmallU2 = 2131493184;
	public static int resIdSmallU3 = 2131493259;
	public static int resIdSmallU4 = 2131493347;
	public static int resIdSmallU5 = 2131493423;
	public static int resIdSmallU6 = 2131493490;
	public static int resIdSmallU7 = 2131493552;
	public static int resIdSmallV = 2131492927;
	public static int resIdSmallV0 = 2131493031;
	public static int resIdSmallV1 = 2131493115;
	public static int resIdSmallV2 = 2131493185;
	public static int resIdSmallV3 = 2131493270;
	public static int resIdSmallV4 = 2131493348;
	public static int resIdSmallV5 = 2131493424;
	public static int resIdSmallV6 = 2131493491;
	public static int resIdSmallV7 = 2131493553;
	public static int resIdSmallW = 2131492931;
	public static int resIdSmallW0 = 2131493032;
	public static int resIdSmallW1 = 2131493116;
	public static int resIdSmallW2 = 2131493186;
	public static int resIdSmallW3 = 2131493271;
	public static int resIdSmallW4 = 2131493352;
	public static int resIdSmallW5 = 2131493425;
	public static int resIdSmallW6 = 2131493492;
	public static int resIdSmallW7 = 2131493554;
	public static int resIdSmallX = 2131492932;
	public static int resIdSmallX0 = 2131493039;
	public static int resIdSmallX1 = 2131493118;
	public static int resIdSmallX2 = 2131493187;
	public static int resIdSmallX3 = 2131493272;
	public static int resIdSmallX4 = 2131493353;
	public static int resIdSmallX5 = 2131493426;
	public static int resIdSmallX6 = 2131493493;
	public static int resIdSmallX7 = 2131493555;
	public static int resIdSmallY = 2131492933;
	public static int resIdSmallY0 = 2131493040;
	public static int resIdSmallY1 = 2131493119;
	public static int resIdSmallY2 = 2131493188;
	public static int resIdSmallY3 = 2131493273;
	public static int resIdSmallY4 = 2131493354;
	public static int resIdSmallY5 = 2131493428;
	public static int resIdSmallY6 = 2131493494;
	public static int resIdSmallY7 = 2131493556;
	public static int resIdSmallZ = 2131492934;
	public static int resIdSmallZ0 = 2131493041;
	public static int resIdSmallZ1 = 2131493121;
	public static int resIdSmallZ2 = 2131493189;
	public static int resIdSmallZ3 = 2131493277;
	public static int resIdSmallZ4 = 2131493355;
	public static int resIdSmallZ5 = 2131493429;
	public static int resIdSmallZ6 = 2131493495;
	/**
	 * This is the final field of the lowercase suffix-7 series, and it ends the lowercase run
	 * before the uppercase suffix-7 series begins. Any field added here must be greater than
	 * 2131493557 and less than resIdA7 at 2131493558 to keep the ascending order, which leaves no
	 * room without renumbering.
	 */
	public static int resIdSmallZ7 = 2131493557;
}
