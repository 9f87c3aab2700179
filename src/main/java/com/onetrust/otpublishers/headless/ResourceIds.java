/*
 * Declares only public static final int fields and no methods, so nothing here changes at run time
 * or needs calls in any order; other code simply reads the numbers. The names come in four kinds:
 * a single uppercase letter, a single lowercase letter, an uppercase letter plus a digit from 0 to
 * 6, and a lowercase letter plus a digit from 0 to 6. Sorted by value, the runs go lowercase,
 * uppercase, lowercase 0, uppercase 0, lowercase 1, uppercase 1, and so on up to lowercase 6 and
 * uppercase 6. In that order each value is larger than the one before. The source is laid out by
 * letter instead, so reading down the file does not give the values in rising order.
 */
package com.onetrust.otpublishers.headless;

/**
 * Every field is a constant variable, so javac copies its value into each class that reads it.
 * After changing a value here, recompile every class that reads it, or it keeps the old number.
 * The fields can also serve as switch case labels. All values lie between 2131427348 (0x7F0B0014)
 * and 2131429639 (0x7F0B0907), so they share the top 16 bits, 0x7F0B, and no two are equal.
 */
public final class ResourceIds {

    /**
     * Values are not contiguous: A = 2131427478 but B = 2131427480. No entry can be worked out
     * from its neighbour by adding one.
     */
    public static final int resourceIdA = 2131427478;
    /**
     * Subtracting 0x7F0B0000 (2131427328) from a value leaves its low 16 bits, which helps when a
     * value shows up in hex. For example, resourceIdA leaves 150 (0x96) and resourceIdB leaves 152
     * (0x98). resourceIdA to resourceIdB skips 2131427479, and B to C skips 2131427481. From C the
     * values run one apart up to H = 2131427487.
     */
    public static final int resourceIdB = 2131427480;
    public static final int resourceIdC = 2131427482;
    public static final int resourceIdD = 2131427483;
    public static final int resourceIdE = 2131427484;
    public static final int resourceIdF = 2131427485;
    public static final int resourceIdG = 2131427486;
    public static final int resourceIdH = 2131427487;
    /**
     * I = 2131427521 is 34 above H = 2131427487, and L to M steps 9, from 2131427524 to
     * 2131427533. No field anywhere in the class holds a number from 2131427488 to 2131427520. So
     * a switch whose case labels are these fields sends those numbers to its default branch, if it
     * has one.
     */
    public static final int resourceIdI = 2131427521;
    public static final int resourceIdJ = 2131427522;
    public static final int resourceIdK = 2131427523;
    public static final int resourceIdL = 2131427524;
    /**
     * M = 2131427533 to U = 2131427541 are nine consecutive values, the longest stretch without a
     * gap among the single uppercase letters. Next, V = 2131427543 skips 2131427542, and X =
     * 2131427546 skips 2131427545.
     */
    public static final int resourceIdM = 2131427533;
    public static final int resourceIdN = 2131427534;
    public static final int resourceIdO = 2131427535;
    public static final int resourceIdP = 2131427536;
    public static final int resourceIdQ = 2131427537;
    public static final int resourceIdR = 2131427538;
    public static final int resourceIdS = 2131427539;
    public static final int resourceIdT = 2131427540;
    public static final int resourceIdU = 2131427541;
    public static final int resourceIdV = 2131427543;
    public static final int resourceIdW = 2131427544;
    /**
     * From A to Z inclusive there are 71 numbers, 2131427478 to 2131427548, and the 26 uppercase
     * fields use 26 of them. The 45 unused ones end in 479, 481, 488 to 520, 525 to 532, 542 and
     * 545.
     */
    public static final int resourceIdX = 2131427546;
    public static final int resourceIdY = 2131427547;
    public static final int resourceIdZ = 2131427548;

    /**
     * These lowercase entries hold the smallest values in the class, from 2131427348 to
     * 2131427477, all below resourceIdA. Read as lowercase then uppercase, the two runs form one
     * rising sequence that ends at resourceIdZ = 2131427548.
     */
    public static final int resourceIdLowerA = 2131427348;
    /**
     * lowerA to lowerT are twenty consecutive values, 2131427348 to 2131427367. Only inside that
     * stretch does lowerA + k give the k-th letter: for example, lowerA + 19 = 2131427367 =
     * lowerT. The rule fails from lowerU on.
     */
    public static final int resourceIdLowerB = 2131427349;
    public static final int resourceIdLowerC = 2131427350;
    public static final int resourceIdLowerD = 2131427351;
    public static final int resourceIdLowerE = 2131427352;
    public static final int resourceIdLowerF = 2131427353;
    public static final int resourceIdLowerG = 2131427354;
    public static final int resourceIdLowerH = 2131427355;
    public static final int resourceIdLowerI = 2131427356;
    public static final int resourceIdLowerJ = 2131427357;
    public static final int resourceIdLowerK = 2131427358;
    public static final int resourceIdLowerL = 2131427359;
    public static final int resourceIdLowerM = 2131427360;
    public static final int resourceIdLowerN = 2131427361;
    public static final int resourceIdLowerO = 2131427362;
    public static final int resourceIdLowerP = 2131427363;
    public static final int resourceIdLowerQ = 2131427364;
    public static final int resourceIdLowerR = 2131427365;
    public static final int resourceIdLowerS = 2131427366;
    public static final int resourceIdLowerT = 2131427367;
    /**
     * lowerU is 98 above lowerT, going from 2131427367 to 2131427465. lowerU to lowerX are
     * consecutive, and then lowerY = 2131427473 and lowerZ = 2131427477 step by 5 and by 4. lowerZ
     * + 1 = 2131427478 = resourceIdA, so no number lies between the two single-letter runs.
     */
    public static final int resourceIdLowerU = 2131427465;
    public static final int resourceIdLowerV = 2131427466;
    public static final int resourceIdLowerW = 2131427467;
    public static final int resourceIdLowerX = 2131427468;
    public static final int resourceIdLowerY = 2131427473;
    public static final int resourceIdLowerZ = 2131427477;

    /**
     * Groups are listed by letter, but values rise by digit. Each lowercase run comes first, then
     * the uppercase run with the same digit. For example, lowerZ0 = 2131427713 is followed by A0 =
     * 2131427714, and Z0 = 2131427934 is followed by lowerA1 = 2131427935. A new entry has to fit
     * that sequence, or the values stop rising strictly in that order.
     */
    public static final int resourceIdA0 = 2131427714;
    /**
     * Along one letter the steps between digits are uneven. A0 to A1 is 427 (2131427714 to
     * 2131428141), A1 to A2 is 598, A2 to A3 is 227, A3 to A4 is 434, A4 to A5 is 121 and A5 to A6
     * is 103. The digit decides which band of values a field falls in, and the letter only orders
     * it within that band.
     */
    public static final int resourceIdA1 = 2131428141;
    public static final int resourceIdA2 = 2131428739;
    public static final int resourceIdA3 = 2131428966;
    /**
     * A4 = 2131429400 is two above lowerZ4 = 2131429398, so 2131429399 sits between the lowercase
     * and uppercase digit-4 runs and matches no field. This is the only place where the first
     * uppercase entry of a run is not exactly one above the last lowercase entry before it.
     */
    public static final int resourceIdA4 = 2131429400;
    public static final int resourceIdA5 = 2131429521;
    public static final int resourceIdA6 = 2131429624;

    /**
     * B0 = 2131427767 is 53 above A0 = 2131427714. From B0 the digit-0 values rise by one per
     * letter through H0 = 2131427773.
     */
    public static final int resourceIdB0 = 2131427767;
    public static final int resourceIdB1 = 2131428171;
    public static final int resourceIdB2 = 2131428740;
    public static final int resourceIdB3 = 2131429022;
    public static final int resourceIdB4 = 2131429457;
    public static final int resourceIdB5 = 2131429522;
    public static final int resourceIdB6 = 2131429625;

    public static final int resourceIdC0 = 2131427768;
    public static final int resourceIdC1 = 2131428172;
    public static final int resourceIdC2 = 2131428742;
    public static final int resourceIdC3 = 2131429023;
    public static final int resourceIdC4 = 2131429458;
    public static final int resourceIdC5 = 2131429523;
    public static final int resourceIdC6 = 2131429626;

    public static final int resourceIdD0 = 2131427769;
    public static final int resourceIdD1 = 2131428173;
    public static final int resourceIdD2 = 2131428743;
    public static final int resourceIdD3 = 2131429024;
    public static final int resourceIdD4 = 2131429459;
    public static final int resourceIdD5 = 2131429524;
    public static final int resourceIdD6 = 2131429627;

    public static final int resourceIdE0 = 2131427770;
    public static final int resourceIdE1 = 2131428174;
    public static final int resourceIdE2 = 2131428744;
    public static final int resourceIdE3 = 2131429025;
    public static final int resourceIdE4 = 2131429460;
    public static final int resourceIdE5 = 2131429526;
    /**
     * D6 = 2131429627 to E6 = 2131429629 skips 2131429628. E6 to F6 = 2131429638 skips the eight
     * numbers 2131429630 to 2131429637. The uppercase digit-6 run holds just the seven fields A6
     * to G6.
     */
    public static final int resourceIdE6 = 2131429629;

    public static final int resourceIdF0 = 2131427771;
    public static final int resourceIdF1 = 2131428175;
    public static final int resourceIdF2 = 2131428745;
    public static final int resourceIdF3 = 2131429026;
    public static final int resourceIdF4 = 2131429461;
    public static final int resourceIdF5 = 2131429527;
    public static final int resourceIdF6 = 2131429638;

    public static final int resourceIdG0 = 2131427772;
    public static final int resourceIdG1 = 2131428176;
    public static final int resourceIdG2 = 2131428746;
    public static final int resourceIdG3 = 2131429027;
    public static final int resourceIdG4 = 2131429462;
    public static final int resourceIdG5 = 2131429528;
    public static final int resourceIdG6 = 2131429639;

    /**
     * From H onward each group stops at digit 5. The digit-6 run ends at G6 = 2131429639, the
     * largest value in the class.
     */
    public static final int resourceIdH0 = 2131427773;
    public static final int resourceIdH1 = 2131428177;
    public static final int resourceIdH2 = 2131428747;
    public static final int resourceIdH3 = 2131429028;
    public static final int resourceIdH4 = 2131429463;
    public static final int resourceIdH5 = 2131429531;

    /**
     * I0 = 2131427795 is 22 above H0 = 2131427773. From I0 the digit-0 values rise by one per
     * letter through S0 = 2131427805, eleven fields in a row.
     */
    public static final int resourceIdI0 = 2131427795;
    public static final int resourceIdI1 = 2131428178;
    public static final int resourceIdI2 = 2131428748;
    public static final int resourceIdI3 = 2131429029;
    public static final int resourceIdI4 = 2131429464;
    public static final int resourceIdI5 = 2131429532;

    public static final int resourceIdJ0 = 2131427796;
    public static final int resourceIdJ1 = 2131428179;
    public static final int resourceIdJ2 = 2131428749;
    /**
     * J3 = 2131429067 is 38 above I3 = 2131429029. B3 to I3 fill 2131429022 to 2131429029 with no
     * gap, and B3 itself is 56 above A3 = 2131428966.
     */
    public static final int resourceIdJ3 = 2131429067;
    public static final int resourceIdJ4 = 2131429465;
    public static final int resourceIdJ5 = 2131429533;

    public static final int resourceIdK0 = 2131427797;
    public static final int resourceIdK1 = 2131428180;
    public static final int resourceIdK2 = 2131428751;
    public static final int resourceIdK3 = 2131429068;
    public static final int resourceIdK4 = 2131429466;
    public static final int resourceIdK5 = 2131429534;

    public static final int resourceIdL0 = 2131427798;
    public static final int resourceIdL1 = 2131428181;
    public static final int resourceIdL2 = 2131428752;
    public static final int resourceIdL3 = 2131429069;
    public static final int resourceIdL4 = 2131429467;
    public static final int resourceIdL5 = 2131429535;

    public static final int resourceIdM0 = 2131427799;
    /**
     * M1 = 2131428199 is 18 above L1 = 2131428181. M1 to N1 and N1 to O1 each step by 2 (199, 201,
     * 203), and the run then rises by one through T1 = 2131428208.
     */
    public static final int resourceIdM1 = 2131428199;
    public static final int resourceIdM2 = 2131428753;
    public static final int resourceIdM3 = 2131429087;
    public static final int resourceIdM4 = 2131429468;
    public static final int resourceIdM5 = 2131429536;

    public static final int resourceIdN0 = 2131427800;
    public static final int resourceIdN1 = 2131428201;
    public static final int resourceIdN2 = 2131428754;
    public static final int resourceIdN3 = 2131429088;
    public static final int resourceIdN4 = 2131429469;
    public static final int resourceIdN5 = 2131429537;

    public static final int resourceIdO0 = 2131427801;
    public static final int resourceIdO1 = 2131428203;
    public static final int resourceIdO2 = 2131428755;
    public static final int resourceIdO3 = 2131429089;
    public static final int resourceIdO4 = 2131429470;
    public static final int resourceIdO5 = 2131429538;

    public static final int resourceIdP0 = 2131427802;
    public static final int resourceIdP1 = 2131428204;
    public static final int resourceIdP2 = 2131428756;
    public static final int resourceIdP3 = 2131429090;
    public static final int resourceIdP4 = 2131429471;
    public static final int resourceIdP5 = 2131429539;

    public static final int resourceIdQ0 = 2131427803;
    public static final int resourceIdQ1 = 2131428205;
    public static final int resourceIdQ2 = 2131428757;
    public static final int resourceIdQ3 = 2131429091;
    public static final int resourceIdQ4 = 2131429472;
    public static final int resourceIdQ5 = 2131429541;

    public static final int resourceIdR0 = 2131427804;
    public static final int resourceIdR1 = 2131428206;
    public static final int resourceIdR2 = 2131428758;
    public static final int resourceIdR3 = 2131429092;
    /**
     * R4 = 2131429474 skips 2131429473, the only break in the uppercase digit-4 run between B4 =
     * 2131429457 and Y4 = 2131429481. B4 to Q4 are sixteen consecutive values, and R4 to Y4 are
     * eight more.
     */
    public static final int resourceIdR4 = 2131429474;
    public static final int resourceIdR5 = 2131429546;

    public static final int resourceIdS0 = 2131427805;
    public static final int resourceIdS1 = 2131428207;
    public static final int resourceIdS2 = 2131428759;
    public static final int resourceIdS3 = 2131429093;
    public static final int resourceIdS4 = 2131429475;
    /**
     * S5 = 2131429566 is 20 above R5 = 2131429546, the largest step inside the uppercase digit-5
     * run. Just before it, R5 is 5 above Q5 = 2131429541.
     */
    public static final int resourceIdS5 = 2131429566;

    /**
     * T0 = 2131427848 is 43 above S0 = 2131427805. T0 to X0 are again consecutive, ending at
     * 2131427852.
     */
    public static final int resourceIdT0 = 2131427848;
    public static final int resourceIdT1 = 2131428208;
    public static final int resourceIdT2 = 2131428760;
    public static final int resourceIdT3 = 2131429095;
    public static final int resourceIdT4 = 2131429476;
    public static final int resourceIdT5 = 2131429567;

    public static final int resourceIdU0 = 2131427849;
    public static final int resourceIdU1 = 2131428246;
    public static final int resourceIdU2 = 2131428761;
    public static final int resourceIdU3 = 2131429097;
    public static final int resourceIdU4 = 2131429477;
    public static final int resourceIdU5 = 2131429569;

    public static final int resourceIdV0 = 2131427850;
    public static final int resourceIdV1 = 2131428247;
    public static final int resourceIdV2 = 2131428762;
    public static final int resourceIdV3 = 2131429099;
    public static final int resourceIdV4 = 2131429478;
    public static final int resourceIdV5 = 2131429570;

    public static final int resourceIdW0 = 2131427851;
    public static final int resourceIdW1 = 2131428251;
    public static final int resourceIdW2 = 2131428763;
    public static final int resourceIdW3 = 2131429100;
    public static final int resourceIdW4 = 2131429479;
    public static final int resourceIdW5 = 2131429571;

    public static final int resourceIdX0 = 2131427852;
    /**
     * X1 = 2131428336 is 85 above W1 = 2131428251, the largest step inside the uppercase digit-1
     * run. The next largest is 38, from T1 = 2131428208 to U1 = 2131428246.
     */
    public static final int resourceIdX1 = 2131428336;
    public static final int resourceIdX2 = 2131428765;
    public static final int resourceIdX3 = 2131429101;
    public static final int resourceIdX4 = 2131429480;
    public static final int resourceIdX5 = 2131429572;

    /**
     * After X0 = 2131427852, Y0 = 2131427907 and Z0 = 2131427934 close the digit-0 run with steps
     * of 55 and 27.
     */
    public static final int resourceIdY0 = 2131427907;
    public static final int resourceIdY1 = 2131428337;
    public static final int resourceIdY2 = 2131428766;
    public static final int resourceIdY3 = 2131429102;
    public static final int resourceIdY4 = 2131429481;
    public static final int resourceIdY5 = 2131429573;

    public static final int resourceIdZ0 = 2131427934;
    public static final int resourceIdZ1 = 2131428341;
    public static final int resourceIdZ2 = 2131428767;
    public static final int resourceIdZ3 = 2131429103;
    /**
     * Z4 = 2131429484 skips 2131429482 and 2131429483 after Y4 = 2131429481.
     */
    public static final int resourceIdZ4 = 2131429484;
    public static final int resourceIdZ5 = 2131429574;

    /**
     * This run continues straight after resourceIdZ: lowerA0 = 2131427549 is Z plus one, and
     * lowerZ0 = 2131427713 is one below resourceIdA0.
     */
    public static final int resourceIdLowerA0 = 2131427549;
    /**
     * lowerA0 and lowerB0 are consecutive. Then lowerC0 = 2131427566 jumps by 16 and lowerD0 =
     * 2131427613 jumps by 47. lowerD0 to lowerJ0 follow one by one up to 2131427619.
     */
    public static final int resourceIdLowerB0 = 2131427550;
    public static final int resourceIdLowerC0 = 2131427566;
    public static final int resourceIdLowerD0 = 2131427613;
    public static final int resourceIdLowerE0 = 2131427614;
    public static final int resourceIdLowerF0 = 2131427615;
    public static final int resourceIdLowerG0 = 2131427616;
    public static final int resourceIdLowerH0 = 2131427617;
    public static final int resourceIdLowerI0 = 2131427618;
    public static final int resourceIdLowerJ0 = 2131427619;
    /**
     * lowerK0 = 2131427621 skips 2131427620 after lowerJ0. lowerK0 to lowerP0 then run one apart
     * up to 2131427626.
     */
    public static final int resourceIdLowerK0 = 2131427621;
    public static final int resourceIdLowerL0 = 2131427622;
    public static final int resourceIdLowerM0 = 2131427623;
    public static final int resourceIdLowerN0 = 2131427624;
    public static final int resourceIdLowerO0 = 2131427625;
    public static final int resourceIdLowerP0 = 2131427626;
    /**
     * lowerQ0 = 2131427655 is 29 above lowerP0, and lowerQ0 to lowerU0 are consecutive. lowerV0 =
     * 2131427670 and lowerW0 = 2131427678 then follow with steps of 11 and 8.
     */
    public static final int resourceIdLowerQ0 = 2131427655;
    public static final int resourceIdLowerR0 = 2131427656;
    public static final int resourceIdLowerS0 = 2131427657;
    public static final int resourceIdLowerT0 = 2131427658;
    public static final int resourceIdLowerU0 = 2131427659;
    public static final int resourceIdLowerV0 = 2131427670;
    public static final int resourceIdLowerW0 = 2131427678;
    public static final int resourceIdLowerX0 = 2131427679;
    public static final int resourceIdLowerY0 = 2131427680;
    /**
     * lowerZ0 = 2131427713 is 33 above lowerY0 = 2131427680, the last step before the uppercase
     * digit-0 run begins.
     */
    public static final int resourceIdLowerZ0 = 2131427713;

    /**
     * Each lowercase digit run starts one above the uppercase run before it. For example, lowerA1
     * = Z0 + 1, and lowerA6 = 2131429575 = Z5 + 1.
     */
    public static final int resourceIdLowerA1 = 2131427935;
    /**
     * lowerA2 = 2131428342 to lowerB2 = 2131428428 is a step of 86. lowerB2 to lowerC2 steps by 2,
     * and lowerC2 to lowerF2 are consecutive.
     */
    public static final int resourceIdLowerA2 = 2131428342;
    public static final int resourceIdLowerA3 = 2131428768;
    public static final int resourceIdLowerA4 = 2131429104;
    public static final int resourceIdLowerA5 = 2131429485;
    public static final int resourceIdLowerA6 = 2131429575;

    public static final int resourceIdLowerB1 = 2131427936;
    public static final int resourceIdLowerB2 = 2131428428;
    public static final int resourceIdLowerB3 = 2131428770;
    public static final int resourceIdLowerB4 = 2131429105;
    public static final int resourceIdLowerB5 = 2131429486;
    public static final int resourceIdLowerB6 = 2131429576;

    public static final int resourceIdLowerC1 = 2131427937;
    public static final int resourceIdLowerC2 = 2131428430;
    public static final int resourceIdLowerC3 = 2131428771;
    public static final int resourceIdLowerC4 = 2131429106;
    public static final int resourceIdLowerC5 = 2131429487;
    public static final int resourceIdLowerC6 = 2131429577;

    public static final int resourceIdLowerD1 = 2131427938;
    public static final int resourceIdLowerD2 = 2131428431;
    public static final int resourceIdLowerD3 = 2131428772;
    public static final int resourceIdLowerD4 = 2131429107;
    public static final int resourceIdLowerD5 = 2131429488;
    public static final int resourceIdLowerD6 = 2131429578;

    public static final int resourceIdLowerE1 = 2131427939;
    public static final int resourceIdLowerE2 = 2131428432;
    public static final int resourceIdLowerE3 = 2131428773;
    public static final int resourceIdLowerE4 = 2131429108;
    /**
     * lowerE5 = 2131429491 skips 2131429489 and 2131429490 after lowerD5 = 2131429488.
     */
    public static final int resourceIdLowerE5 = 2131429491;
    public static final int resourceIdLowerE6 = 2131429579;

    public static final int resourceIdLowerF1 = 2131427940;
    public static final int resourceIdLowerF2 = 2131428433;
    public static final int resourceIdLowerF3 = 2131428774;
    public static final int resourceIdLowerF4 = 2131429109;
    public static final int resourceIdLowerF5 = 2131429492;
    public static final int resourceIdLowerF6 = 2131429580;

    public static final int resourceIdLowerG1 = 2131427941;
    public static final int resourceIdLowerG2 = 2131428446;
    public static final int resourceIdLowerG3 = 2131428776;
    public static final int resourceIdLowerG4 = 2131429111;
    public static final int resourceIdLowerG5 = 2131429493;
    public static final int resourceIdLowerG6 = 2131429581;

    public static final int resourceIdLowerH1 = 2131427942;
    public static final int resourceIdLowerH2 = 2131428447;
    public static final int resourceIdLowerH3 = 2131428777;
    public static final int resourceIdLowerH4 = 2131429117;
    public static final int resourceIdLowerH5 = 2131429494;
    public static final int resourceIdLowerH6 = 2131429582;

    public static final int resourceIdLowerI1 = 2131427943;
    public static final int resourceIdLowerI2 = 2131428448;
    public static final int resourceIdLowerI3 = 2131428778;
    public static final int resourceIdLowerI4 = 2131429125;
    public static final int resourceIdLowerI5 = 2131429495;
    public static final int resourceIdLowerI6 = 2131429583;

    public static final int resourceIdLowerJ1 = 2131427944;
    public static final int resourceIdLowerJ2 = 2131428449;
    public static final int resourceIdLowerJ3 = 2131428779;
    public static final int resourceIdLowerJ4 = 2131429127;
    public static final int resourceIdLowerJ5 = 2131429496;
    public static final int resourceIdLowerJ6 = 2131429584;

    public static final int resourceIdLowerK1 = 2131427945;
    public static final int resourceIdLowerK2 = 2131428450;
    public static final int resourceIdLowerK3 = 2131428780;
    /**
     * lowerK4 = 2131429147 is 20 above lowerJ4 = 2131429127. Further on in the lowercase digit-4
     * run, lowerM4 (33), lowerO4 (23), lowerS4 (55), lowerX4 (64) and lowerY4 (33) jump by more
     * than 20 over the entry before them.
     */
    public static final int resourceIdLowerK4 = 2131429147;
    public static final int resourceIdLowerK5 = 2131429497;
    public static final int resourceIdLowerK6 = 2131429585;

    public static final int resourceIdLowerL1 = 2131427946;
    public static final int resourceIdLowerL2 = 2131428451;
    public static final int resourceIdLowerL3 = 2131428781;
    public static final int resourceIdLowerL4 = 2131429148;
    public static final int resourceIdLowerL5 = 2131429498;
    public static final int resourceIdLowerL6 = 2131429586;

    public static final int resourceIdLowerM1 = 2131427947;
    public static final int resourceIdLowerM2 = 2131428452;
    public static final int resourceIdLowerM3 = 2131428783;
    public static final int resourceIdLowerM4 = 2131429181;
    public static final int resourceIdLowerM5 = 2131429500;
    public static final int resourceIdLowerM6 = 2131429587;

    public static final int resourceIdLowerN1 = 2131427948;
    /**
     * lowerN2 = 2131428495 is 43 above lowerM2 = 2131428452. lowerG2 to lowerM2 before it are
     * consecutive, running from 2131428446.
     */
    public static final int resourceIdLowerN2 = 2131428495;
    public static final int resourceIdLowerN3 = 2131428815;
    public static final int resourceIdLowerN4 = 2131429182;
    public static final int resourceIdLowerN5 = 2131429502;
    public static final int resourceIdLowerN6 = 2131429588;

    public static final int resourceIdLowerO1 = 2131427949;
    public static final int resourceIdLowerO2 = 2131428496;
    public static final int resourceIdLowerO3 = 2131428816;
    public static final int resourceIdLowerO4 = 2131429205;
    public static final int resourceIdLowerO5 = 2131429505;
    public static final int resourceIdLowerO6 = 2131429589;

    public static final int resourceIdLowerP1 = 2131427955;
    public static final int resourceIdLowerP2 = 2131428497;
    public static final int resourceIdLowerP3 = 2131428817;
    public static final int resourceIdLowerP4 = 2131429215;
    public static final int resourceIdLowerP5 = 2131429507;
    public static final int resourceIdLowerP6 = 2131429590;

    public static final int resourceIdLowerQ1 = 2131427958;
    public static final int resourceIdLowerQ2 = 2131428498;
    public static final int resourceIdLowerQ3 = 2131428818;
    public static final int resourceIdLowerQ4 = 2131429216;
    public static final int resourceIdLowerQ5 = 2131429508;
    public static final int resourceIdLowerQ6 = 2131429591;

    public static final int resourceIdLowerR1 = 2131427969;
    /**
     * lowerR2 = 2131428646 is 148 above lowerQ2 = 2131428498, the largest step inside the
     * lowercase digit-2 run. lowerS2 = 2131428657 and lowerT2 = 2131428727 then add 11 and 70.
     */
    public static final int resourceIdLowerR2 = 2131428646;
    public static final int resourceIdLowerR3 = 2131428819;
    public static final int resourceIdLowerR4 = 2131429217;
    public static final int resourceIdLowerR5 = 2131429509;
    public static final int resourceIdLowerR6 = 2131429593;

    public static final int resourceIdLowerS1 = 2131427970;
    public static final int resourceIdLowerS2 = 2131428657;
    public static final int resourceIdLowerS3 = 2131428820;
    public static final int resourceIdLowerS4 = 2131429272;
    public static final int resourceIdLowerS5 = 2131429510;
    public static final int resourceIdLowerS6 = 2131429595;

    public static final int resourceIdLowerT1 = 2131427971;
    public static final int resourceIdLowerT2 = 2131428727;
    public static final int resourceIdLowerT3 = 2131428824;
    public static final int resourceIdLowerT4 = 2131429274;
    public static final int resourceIdLowerT5 = 2131429514;
    public static final int resourceIdLowerT6 = 2131429596;

    public static final int resourceIdLowerU1 = 2131427972;
    public static final int resourceIdLowerU2 = 2131428730;
    public static final int resourceIdLowerU3 = 2131428825;
    public static final int resourceIdLowerU4 = 2131429276;
    public static final int resourceIdLowerU5 = 2131429515;
    public static final int resourceIdLowerU6 = 2131429609;

    /**
     * lowerV1 = 2131428125 is 153 above lowerU1 = 2131427972, the largest step inside the
     * lowercase digit-1 run. lowerV1 to lowerY1 then fill 2131428125 to 2131428128.
     */
    public static final int resourceIdLowerV1 = 2131428125;
    public static final int resourceIdLowerV2 = 2131428732;
    public static final int resourceIdLowerV3 = 2131428837;
    public static final int resourceIdLowerV4 = 2131429291;
    public static final int resourceIdLowerV5 = 2131429516;
    public static final int resourceIdLowerV6 = 2131429610;

    public static final int resourceIdLowerW1 = 2131428126;
    public static final int resourceIdLowerW2 = 2131428733;
    public static final int resourceIdLowerW3 = 2131428838;
    public static final int resourceIdLowerW4 = 2131429300;
    public static final int resourceIdLowerW5 = 2131429517;
    public static final int resourceIdLowerW6 = 2131429611;

    public static final int resourceIdLowerX1 = 2131428127;
    public static final int resourceIdLowerX2 = 2131428734;
    public static final int resourceIdLowerX3 = 2131428839;
    public static final int resourceIdLowerX4 = 2131429364;
    public static final int resourceIdLowerX5 = 2131429518;
    public static final int resourceIdLowerX6 = 2131429620;

    public static final int resourceIdLowerY1 = 2131428128;
    public static final int resourceIdLowerY2 = 2131428736;
    public static final int resourceIdLowerY3 = 2131428840;
    public static final int resourceIdLowerY4 = 2131429397;
    public static final int resourceIdLowerY5 = 2131429519;
    public static final int resourceIdLowerY6 = 2131429621;

    public static final int resourceIdLowerZ1 = 2131428140;
    public static final int resourceIdLowerZ2 = 2131428738;
    /**
     * lowerZ3 = 2131428965 is 125 above lowerY3 = 2131428840, the largest step inside the
     * lowercase digit-3 run.
     */
    public static final int resourceIdLowerZ3 = 2131428965;
    public static final int resourceIdLowerZ4 = 2131429398;
    public static final int resourceIdLowerZ5 = 2131429520;
    /**
     * lowerZ6 = 2131429623 skips 2131429622 after lowerY6 = 2131429621, and A6 = 2131429624 is one
     * above it. lowerZ6 is the last field in the source, but it is not the largest value.
     */
    public static final int resourceIdLowerZ6 = 2131429623;
}
