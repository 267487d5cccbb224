/*
 * Holds only static final int literals and no methods. The constants fall into resIdUp and
 * resIdLow series: each runs A to Z with no suffix and again with suffixes 0 to 5, and a resIdLow6
 * series stops at Q. As compile-time constants, javac copies these values into every class that
 * reads them, so a changed value reaches such a class only when that class is recompiled. All
 * values are distinct, so any of them can stand together as case labels in one switch. Sorted by
 * value the series interleave without overlap: resIdLow, resIdUp, resIdLow0, resIdUp0, and so on
 * up to resIdUp5, then resIdLow6.
 */
package com.lanrono.blinkandroid;

public final class ResourceIds {
  /**
   * The resIdUp series rises strictly from 2131362091 to 2131362183. Though declared first, it
   * sits above every resIdLow value, whose largest, resIdLowZ, is 2131362084, a gap of 7.
   */
  public static final int resIdUpA = 2131362091;

  public static final int resIdUpB = 2131362096;

  public static final int resIdUpC = 2131362119;

  public static final int resIdUpD = 2131362120;

  public static final int resIdUpE = 2131362121;

  public static final int resIdUpF = 2131362125;

  public static final int resIdUpG = 2131362126;

  public static final int resIdUpH = 2131362133;

  public static final int resIdUpI = 2131362144;

  public static final int resIdUpJ = 2131362149;

  public static final int resIdUpK = 2131362150;

  public static final int resIdUpL = 2131362151;

  public static final int resIdUpM = 2131362155;

  public static final int resIdUpN = 2131362156;

  public static final int resIdUpO = 2131362159;

  public static final int resIdUpP = 2131362161;

  /**
   * resIdUpQ through resIdUpT take four consecutive values, 2131362162 to 2131362165.
   */
  public static final int resIdUpQ = 2131362162;

  public static final int resIdUpR = 2131362163;

  public static final int resIdUpS = 2131362164;

  public static final int resIdUpT = 2131362165;

  public static final int resIdUpU = 2131362167;

  public static final int resIdUpV = 2131362168;

  public static final int resIdUpW = 2131362177;

  public static final int resIdUpX = 2131362179;

  public static final int resIdUpY = 2131362182;

  /**
   * resIdUpZ at 2131362183 is one below resIdLowA0 at 2131362184, so these two series meet with no
   * free value between them.
   */
  public static final int resIdUpZ = 2131362183;

  /**
   * The resIdLow series holds the smallest values in the class, 2131361806 to 2131362084, rising
   * strictly from A to Z over a span of 278.
   */
  public static final int resIdLowA = 2131361806;

  public static final int resIdLowB = 2131361808;

  /**
   * From resIdLowB to resIdLowC to resIdLowD the values step by 43 and then 104, the two widest
   * steps in this series.
   */
  public static final int resIdLowC = 2131361851;

  public static final int resIdLowD = 2131361955;

  public static final int resIdLowE = 2131361956;

  public static final int resIdLowF = 2131361957;

  public static final int resIdLowG = 2131361982;

  public static final int resIdLowH = 2131361983;

  public static final int resIdLowI = 2131362008;

  public static final int resIdLowJ = 2131362031;

  public static final int resIdLowK = 2131362032;

  public static final int resIdLowL = 2131362039;

  public static final int resIdLowM = 2131362041;

  public static final int resIdLowN = 2131362044;

  public static final int resIdLowO = 2131362047;

  public static final int resIdLowP = 2131362055;

  public static final int resIdLowQ = 2131362056;

  public static final int resIdLowR = 2131362057;

  public static final int resIdLowS = 2131362058;

  public static final int resIdLowT = 2131362070;

  public static final int resIdLowU = 2131362071;

  public static final int resIdLowV = 2131362072;

  public static final int resIdLowW = 2131362080;

  public static final int resIdLowX = 2131362082;

  public static final int resIdLowY = 2131362083;

  public static final int resIdLowZ = 2131362084;

  /**
   * resIdUp0 spans 2131362421 to 2131362514, above resIdLowZ0 at 2131362410 and below resIdLowA1
   * at 2131362522.
   */
  public static final int resIdUpA0 = 2131362421;

  public static final int resIdUpB0 = 2131362429;

  public static final int resIdUpC0 = 2131362431;

  public static final int resIdUpD0 = 2131362432;

  public static final int resIdUpE0 = 2131362433;

  public static final int resIdUpF0 = 2131362434;

  public static final int resIdUpG0 = 2131362436;

  public static final int resIdUpH0 = 2131362437;

  public static final int resIdUpI0 = 2131362459;

  public static final int resIdUpJ0 = 2131362478;

  public static final int resIdUpK0 = 2131362481;

  public static final int resIdUpL0 = 2131362482;

  public static final int resIdUpM0 = 2131362483;

  public static final int resIdUpN0 = 2131362486;

  public static final int resIdUpO0 = 2131362489;

  public static final int resIdUpP0 = 2131362490;

  public static final int resIdUpQ0 = 2131362492;

  public static final int resIdUpR0 = 2131362493;

  public static final int resIdUpS0 = 2131362495;

  public static final int resIdUpT0 = 2131362496;

  public static final int resIdUpU0 = 2131362497;

  public static final int resIdUpV0 = 2131362502;

  public static final int resIdUpW0 = 2131362509;

  public static final int resIdUpX0 = 2131362510;

  public static final int resIdUpY0 = 2131362511;

  public static final int resIdUpZ0 = 2131362514;

  /**
   * resIdLow0 opens at 2131362184, right after resIdUpZ, and rises strictly to 2131362410;
   * resIdLowA0 to resIdLowD0 take four consecutive values.
   */
  public static final int resIdLowA0 = 2131362184;

  public static final int resIdLowB0 = 2131362185;

  public static final int resIdLowC0 = 2131362186;

  public static final int resIdLowD0 = 2131362187;

  public static final int resIdLowE0 = 2131362189;

  public static final int resIdLowF0 = 2131362198;

  public static final int resIdLowG0 = 2131362201;

  public static final int resIdLowH0 = 2131362202;

  public static final int resIdLowI0 = 2131362207;

  public static final int resIdLowJ0 = 2131362219;

  public static final int resIdLowK0 = 2131362221;

  public static final int resIdLowL0 = 2131362223;

  public static final int resIdLowM0 = 2131362231;

  public static final int resIdLowN0 = 2131362238;

  public static final int resIdLowO0 = 2131362244;

  public static final int resIdLowP0 = 2131362245;

  public static final int resIdLowQ0 = 2131362249;

  /**
   * The step into resIdLowR0 is the widest in resIdLow0: from 2131362249 to 2131362364, a gap of
   * 115.
   */
  public static final int resIdLowR0 = 2131362364;

  public static final int resIdLowS0 = 2131362373;

  public static final int resIdLowT0 = 2131362380;

  public static final int resIdLowU0 = 2131362393;

  public static final int resIdLowV0 = 2131362394;

  public static final int resIdLowW0 = 2131362396;

  public static final int resIdLowX0 = 2131362406;

  public static final int resIdLowY0 = 2131362407;

  public static final int resIdLowZ0 = 2131362410;

  /**
   * resIdUp1 starts at 2131362613, one above resIdLowZ1, and rises strictly to 2131362744, two
   * below resIdLowA2.
   */
  public static final int resIdUpA1 = 2131362613;

  public static final int resIdUpB1 = 2131362615;

  public static final int resIdUpC1 = 2131362629;

  public static final int resIdUpD1 = 2131362630;

  public static final int resIdUpE1 = 2131362636;

  public static final int resIdUpF1 = 2131362651;

  public static final int resIdUpG1 = 2131362671;

  public static final int resIdUpH1 = 2131362672;

  public static final int resIdUpI1 = 2131362673;

  public static final int resIdUpJ1 = 2131362674;

  public static final int resIdUpK1 = 2131362675;

  public static final int resIdUpL1 = 2131362684;

  public static final int resIdUpM1 = 2131362685;

  public static final int resIdUpN1 = 2131362686;

  public static final int resIdUpO1 = 2131362688;

  public static final int resIdUpP1 = 2131362694;

  public static final int resIdUpQ1 = 2131362699;

  public static final int resIdUpR1 = 2131362708;

  public static final int resIdUpS1 = 2131362717;

  public static final int resIdUpT1 = 2131362724;

  public static final int resIdUpU1 = 2131362731;

  public static final int resIdUpV1 = 2131362732;

  public static final int resIdUpW1 = 2131362734;

  public static final int resIdUpX1 = 2131362735;

  public static final int resIdUpY1 = 2131362736;

  public static final int resIdUpZ1 = 2131362744;

  /**
   * resIdLow1 rises strictly from 2131362522 to 2131362612; its first three entries, A1 to C1, are
   * consecutive.
   */
  public static final int resIdLowA1 = 2131362522;

  public static final int resIdLowB1 = 2131362523;

  public static final int resIdLowC1 = 2131362524;

  public static final int resIdLowD1 = 2131362526;

  public static final int resIdLowE1 = 2131362527;

  public static final int resIdLowF1 = 2131362528;

  public static final int resIdLowG1 = 2131362529;

  public static final int resIdLowH1 = 2131362542;

  public static final int resIdLowI1 = 2131362553;

  public static final int resIdLowJ1 = 2131362556;

  public static final int resIdLowK1 = 2131362558;

  public static final int resIdLowL1 = 2131362566;

  public static final int resIdLowM1 = 2131362570;

  public static final int resIdLowN1 = 2131362574;

  public static final int resIdLowO1 = 2131362575;

  public static final int resIdLowP1 = 2131362585;

  public static final int resIdLowQ1 = 2131362589;

  public static final int resIdLowR1 = 2131362592;

  public static final int resIdLowS1 = 2131362593;

  public static final int resIdLowT1 = 2131362596;

  public static final int resIdLowU1 = 2131362597;

  public static final int resIdLowV1 = 2131362598;

  public static final int resIdLowW1 = 2131362600;

  public static final int resIdLowX1 = 2131362605;

  public static final int resIdLowY1 = 2131362609;

  public static final int resIdLowZ1 = 2131362612;

  /**
   * resIdUp2 runs from 2131362839, one above resIdLowZ2, to 2131363081, with most of that span
   * coming from the jump before resIdUpN2.
   */
  public static final int resIdUpA2 = 2131362839;

  public static final int resIdUpB2 = 2131362840;

  public static final int resIdUpC2 = 2131362841;

  public static final int resIdUpD2 = 2131362857;

  public static final int resIdUpE2 = 2131362858;

  public static final int resIdUpF2 = 2131362859;

  public static final int resIdUpG2 = 2131362860;

  public static final int resIdUpH2 = 2131362864;

  public static final int resIdUpI2 = 2131362884;

  public static final int resIdUpJ2 = 2131362885;

  public static final int resIdUpK2 = 2131362886;

  public static final int resIdUpL2 = 2131362890;

  public static final int resIdUpM2 = 2131362893;

  /**
   * resIdUpN2 jumps from 2131362893 to 2131363062, a gap of 169, the largest step between
   * neighbouring values anywhere in the class.
   */
  public static final int resIdUpN2 = 2131363062;

  public static final int resIdUpO2 = 2131363065;

  public static final int resIdUpP2 = 2131363067;

  public static final int resIdUpQ2 = 2131363069;

  public static final int resIdUpR2 = 2131363071;

  public static final int resIdUpS2 = 2131363073;

  public static final int resIdUpT2 = 2131363074;

  /**
   * resIdUpU2 through resIdUpZ2 take six consecutive values, 2131363076 to 2131363081.
   */
  public static final int resIdUpU2 = 2131363076;

  public static final int resIdUpV2 = 2131363077;

  public static final int resIdUpW2 = 2131363078;

  public static final int resIdUpX2 = 2131363079;

  public static final int resIdUpY2 = 2131363080;

  public static final int resIdUpZ2 = 2131363081;

  /**
   * resIdLow2 lies between resIdUp1 and resIdUp2, rising strictly from 2131362746 to 2131362838.
   */
  public static final int resIdLowA2 = 2131362746;

  public static final int resIdLowB2 = 2131362747;

  public static final int resIdLowC2 = 2131362752;

  public static final int resIdLowD2 = 2131362754;

  public static final int resIdLowE2 = 2131362757;

  public static final int resIdLowF2 = 2131362767;

  public static final int resIdLowG2 = 2131362768;

  public static final int resIdLowH2 = 2131362769;

  public static final int resIdLowI2 = 2131362775;

  public static final int resIdLowJ2 = 2131362776;

  public static final int resIdLowK2 = 2131362784;

  public static final int resIdLowL2 = 2131362788;

  public static final int resIdLowM2 = 2131362789;

  public static final int resIdLowN2 = 2131362790;

  public static final int resIdLowO2 = 2131362792;

  public static final int resIdLowP2 = 2131362793;

  public static final int resIdLowQ2 = 2131362801;

  public static final int resIdLowR2 = 2131362803;

  public static final int resIdLowS2 = 2131362820;

  public static final int resIdLowT2 = 2131362825;

  public static final int resIdLowU2 = 2131362829;

  public static final int resIdLowV2 = 2131362830;

  public static final int resIdLowW2 = 2131362833;

  public static final int resIdLowX2 = 2131362834;

  public static final int resIdLowY2 = 2131362836;

  public static final int resIdLowZ2 = 2131362838;

  /**
   * resIdUp3 spans 2131363221 to 2131363319 and begins with five consecutive values, resIdUpA3 to
   * resIdUpE3.
   */
  public static final int resIdUpA3 = 2131363221;

  public static final int resIdUpB3 = 2131363222;

  public static final int resIdUpC3 = 2131363223;

  public static final int resIdUpD3 = 2131363224;

  public static final int resIdUpE3 = 2131363225;

  public static final int resIdUpF3 = 2131363238;

  public static final int resIdUpG3 = 2131363253;

  public static final int resIdUpH3 = 2131363264;

  public static final int resIdUpI3 = 2131363265;

  public static final int resIdUpJ3 = 2131363268;

  public static final int resIdUpK3 = 2131363269;

  public static final int resIdUpL3 = 2131363270;

  public static final int resIdUpM3 = 2131363277;

  public static final int resIdUpN3 = 2131363279;

  public static final int resIdUpO3 = 2131363280;

  public static final int resIdUpP3 = 2131363282;

  public static final int resIdUpQ3 = 2131363283;

  public static final int resIdUpR3 = 2131363284;

  public static final int resIdUpS3 = 2131363285;

  public static final int resIdUpT3 = 2131363286;

  public static final int resIdUpU3 = 2131363292;

  public static final int resIdUpV3 = 2131363299;

  public static final int resIdUpW3 = 2131363300;

  public static final int resIdUpX3 = 2131363307;

  public static final int resIdUpY3 = 2131363308;

  public static final int resIdUpZ3 = 2131363319;

  /**
   * resIdLow3 fills 2131363084 to 2131363220, three above resIdUpZ2 and one below resIdUpA3.
   */
  public static final int resIdLowA3 = 2131363084;

  public static final int resIdLowB3 = 2131363086;

  public static final int resIdLowC3 = 2131363088;

  public static final int resIdLowD3 = 2131363090;

  public static final int resIdLowE3 = 2131363094;

  public static final int resIdLowF3 = 2131363095;

  public static final int resIdLowG3 = 2131363097;

  public static final int resIdLowH3 = 2131363100;

  public static final int resIdLowI3 = 2131363101;

  public static final int resIdLowJ3 = 2131363102;

  public static final int resIdLowK3 = 2131363105;

  /**
   * resIdLowL3 through resIdLowQ3 take six consecutive values, 2131363127 to 2131363132.
   */
  public static final int resIdLowL3 = 2131363127;

  public static final int resIdLowM3 = 2131363128;

  public static final int resIdLowN3 = 2131363129;

  public static final int resIdLowO3 = 2131363130;

  public static final int resIdLowP3 = 2131363131;

  public static final int resIdLowQ3 = 2131363132;

  public static final int resIdLowR3 = 2131363134;

  public static final int resIdLowS3 = 2131363137;

  public static final int resIdLowT3 = 2131363166;

  public static final int resIdLowU3 = 2131363184;

  public static final int resIdLowV3 = 2131363187;

  public static final int resIdLowW3 = 2131363188;

  public static final int resIdLowX3 = 2131363203;

  public static final int resIdLowY3 = 2131363210;

  public static final int resIdLowZ3 = 2131363220;

  /**
   * resIdUp4 spans 2131363375 to 2131363522 and starts three above resIdLowZ4.
   */
  public static final int resIdUpA4 = 2131363375;

  public static final int resIdUpB4 = 2131363377;

  public static final int resIdUpC4 = 2131363380;

  public static final int resIdUpD4 = 2131363385;

  public static final int resIdUpE4 = 2131363386;

  public static final int resIdUpF4 = 2131363387;

  public static final int resIdUpG4 = 2131363391;

  public static final int resIdUpH4 = 2131363400;

  public static final int resIdUpI4 = 2131363401;

  public static final int resIdUpJ4 = 2131363402;

  public static final int resIdUpK4 = 2131363403;

  public static final int resIdUpL4 = 2131363421;

  public static final int resIdUpM4 = 2131363431;

  public static final int resIdUpN4 = 2131363442;

  public static final int resIdUpO4 = 2131363444;

  public static final int resIdUpP4 = 2131363448;

  public static final int resIdUpQ4 = 2131363450;

  public static final int resIdUpR4 = 2131363453;

  public static final int resIdUpS4 = 2131363454;

  /**
   * resIdUpT4 is 48 above resIdUpS4, the widest step in resIdUp4.
   */
  public static final int resIdUpT4 = 2131363502;

  public static final int resIdUpU4 = 2131363505;

  public static final int resIdUpV4 = 2131363510;

  public static final int resIdUpW4 = 2131363511;

  public static final int resIdUpX4 = 2131363515;

  public static final int resIdUpY4 = 2131363520;

  public static final int resIdUpZ4 = 2131363522;

  /**
   * resIdLow4 is the narrowest series, 2131363321 to 2131363372, a span of 51, starting two above
   * resIdUpZ3.
   */
  public static final int resIdLowA4 = 2131363321;

  public static final int resIdLowB4 = 2131363325;

  public static final int resIdLowC4 = 2131363327;

  public static final int resIdLowD4 = 2131363328;

  public static final int resIdLowE4 = 2131363329;

  public static final int resIdLowF4 = 2131363330;

  public static final int resIdLowG4 = 2131363332;

  public static final int resIdLowH4 = 2131363333;

  public static final int resIdLowI4 = 2131363334;

  public static final int resIdLowJ4 = 2131363336;

  public static final int resIdLowK4 = 2131363338;

  public static final int resIdLowL4 = 2131363339;

  public static final int resIdLowM4 = 2131363340;

  public static final int resIdLowN4 = 2131363342;

  public static final int resIdLowO4 = 2131363343;

  public static final int resIdLowP4 = 2131363344;

  public static final int resIdLowQ4 = 2131363348;

  public static final int resIdLowR4 = 2131363349;

  public static final int resIdLowS4 = 2131363350;

  public static final int resIdLowT4 = 2131363351;

  public static final int resIdLowU4 = 2131363352;

  public static final int resIdLowV4 = 2131363354;

  public static final int resIdLowW4 = 2131363355;

  public static final int resIdLowX4 = 2131363359;

  public static final int resIdLowY4 = 2131363361;

  public static final int resIdLowZ4 = 2131363372;

  /**
   * resIdUp5 spans 2131363643 to 2131363815 and ends three below resIdLowA6.
   */
  public static final int resIdUpA5 = 2131363643;

  public static final int resIdUpB5 = 2131363656;

  public static final int resIdUpC5 = 2131363658;

  public static final int resIdUpD5 = 2131363660;

  public static final int resIdUpE5 = 2131363663;

  public static final int resIdUpF5 = 2131363664;

  public static final int resIdUpG5 = 2131363665;

  public static final int resIdUpH5 = 2131363669;

  public static final int resIdUpI5 = 2131363670;

  public static final int resIdUpJ5 = 2131363671;

  public static final int resIdUpK5 = 2131363678;

  public static final int resIdUpL5 = 2131363704;

  public static final int resIdUpM5 = 2131363708;

  /**
   * resIdUpN5 is 31 above resIdUpM5, the widest step in resIdUp5.
   */
  public static final int resIdUpN5 = 2131363739;

  public static final int resIdUpO5 = 2131363741;

  public static final int resIdUpP5 = 2131363755;

  public static final int resIdUpQ5 = 2131363756;

  public static final int resIdUpR5 = 2131363758;

  public static final int resIdUpS5 = 2131363760;

  public static final int resIdUpT5 = 2131363769;

  public static final int resIdUpU5 = 2131363772;

  public static final int resIdUpV5 = 2131363775;

  public static final int resIdUpW5 = 2131363802;

  public static final int resIdUpX5 = 2131363803;

  public static final int resIdUpY5 = 2131363807;

  public static final int resIdUpZ5 = 2131363815;

  /**
   * resIdLow5 spans 2131363542 to 2131363635 and starts 20 above resIdUpZ4, the widest gap between
   * the end of one series and the start of the next.
   */
  public static final int resIdLowA5 = 2131363542;

  public static final int resIdLowB5 = 2131363545;

  /**
   * resIdLowC5 through resIdLowH5 take six consecutive values, 2131363546 to 2131363551.
   */
  public static final int resIdLowC5 = 2131363546;

  public static final int resIdLowD5 = 2131363547;

  public static final int resIdLowE5 = 2131363548;

  public static final int resIdLowF5 = 2131363549;

  public static final int resIdLowG5 = 2131363550;

  public static final int resIdLowH5 = 2131363551;

  public static final int resIdLowI5 = 2131363553;

  public static final int resIdLowJ5 = 2131363554;

  public static final int resIdLowK5 = 2131363558;

  public static final int resIdLowL5 = 2131363561;

  public static final int resIdLowM5 = 2131363565;

  public static final int resIdLowN5 = 2131363585;

  public static final int resIdLowO5 = 2131363586;

  public static final int resIdLowP5 = 2131363588;

  public static final int resIdLowQ5 = 2131363590;

  public static final int resIdLowR5 = 2131363592;

  public static final int resIdLowS5 = 2131363610;

  public static final int resIdLowT5 = 2131363616;

  public static final int resIdLowU5 = 2131363620;

  public static final int resIdLowV5 = 2131363623;

  public static final int resIdLowW5 = 2131363624;

  public static final int resIdLowX5 = 2131363627;

  public static final int resIdLowY5 = 2131363628;

  public static final int resIdLowZ5 = 2131363635;

  /**
   * resIdLow6 holds the largest values, 2131363818 to 2131363915, and runs only from A to Q,
   * seventeen entries, where every other series has twenty-six.
   */
  public static final int resIdLowA6 = 2131363818;

  public static final int resIdLowB6 = 2131363820;

  public static final int resIdLowC6 = 2131363823;

  public static final int resIdLowD6 = 2131363828;

  public static final int resIdLowE6 = 2131363829;

  public static final int resIdLowF6 = 2131363832;

  public static final int resIdLowG6 = 2131363835;

  public static final int resIdLowH6 = 2131363857;

  public static final int resIdLowI6 = 2131363870;

  public static final int resIdLowJ6 = 2131363871;

  public static final int resIdLowK6 = 2131363887;

  public static final int resIdLowL6 = 2131363889;

  public static final int resIdLowM6 = 2131363899;

  public static final int resIdLowN6 = 2131363908;

  public static final int resIdLowO6 = 2131363909;

  public static final int resIdLowP6 = 2131363914;

  /**
   * resIdLowQ6, 2131363915, is the largest value in the class.
   */
  public static final int resIdLowQ6 = 2131363915;
}
