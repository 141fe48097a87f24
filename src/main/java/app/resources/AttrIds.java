/*
 * Holds thirty-five fixed int arrays of attribute ids and a long run of int constants, each naming
 * one position inside one of those arrays. A caller pairs an array with a constant of the same
 * group number, such as attrGroup4 with ATTR_GROUP4_INDEX12, to pick out one element. There is no
 * logic or other state here, so the two halves are tied only by value. Each constant must stay
 * within its own array's length and must still point at the intended id after any edit to that
 * array.
 */
package app.resources;

// Styleable attribute id sets; ATTR_GROUPn_INDEXm is the position of an attribute within attrGroupn.
public final class AttrIds {
    /**
     * Three ids, and all three positions have constants (INDEX0 to INDEX2), so
     * attrGroup1[ATTR_GROUP1_INDEX2] yields 2130969264.
     */
    public static final int[] attrGroup1 = {2130969262, 2130969263, 2130969264};
    /**
     * Twelve ids with constants INDEX0 to INDEX11. For example, ATTR_GROUP2_INDEX6 is 6 and
     * selects 2130969118, the first entry after the run that ends at 2130968672.
     */
    public static final int[] attrGroup2 = {2130968657, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130969118, 2130969119, 2130969337, 2130969397, 2130969760, 2130969761};
    /**
     * Every array here lists its ids in ascending order. Inserting an id shifts every later
     * position, so each constant past the insertion point must shift with it. For example, adding
     * one id before position 3 would move 2130968665 from index 3 to index 4, and
     * ATTR_GROUP3_INDEX3 would then select the new id instead.
     */
    public static final int[] attrGroup3 = {16843039, 16843040, 16843840, 2130968665, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130969095, 2130969294, 2130969295, 2130969296, 2130969409, 2130969411, 2130969412, 2130969415, 2130969505, 2130969508};
    /**
     * Forty-two ids, so the valid positions are 0 to 41. As a traced example, positions 0 to 6
     * hold the seven smaller values and 2130968754 sits at 7, so ATTR_GROUP4_INDEX12 selects
     * attrGroup4[12] = 2130968763, not 2130968764.
     */
    public static final int[] attrGroup4 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968754, 2130968755, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968777, 2130968778, 2130968779, 2130968781, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130969011, 2130969107, 2130969122, 2130969126, 2130969481, 2130969505, 2130969508, 2130969515, 2130969666, 2130969681};
    /**
     * Seven ids, covered by ATTR_GROUP5_INDEX0 to INDEX6.
     */
    public static final int[] attrGroup5 = {2130968753, 2130968773, 2130968774, 2130968775, 2130969502, 2130969533, 2130969534};
    public static final int[] attrGroup6 = {2130968796, 2130968799};
    public static final int[] attrGroup7 = {2130968797, 2130969325, 2130969503};
    /**
     * Two ids. attrGroup10 repeats the first one on its own.
     */
    public static final int[] attrGroup8 = {2130968679, 2130968680};
    /**
     * Seventeen ids. 2130969505 sits at index 13 here but at index 0 in attrGroup20, so one id has
     * a different position in each group. A constant from one group cannot be used to index
     * another group's array.
     */
    public static final int[] attrGroup9 = {16842766, 2130968665, 2130968666, 2130968694, 2130968997, 2130969011, 2130969042, 2130969043, 2130969107, 2130969120, 2130969339, 2130969453, 2130969481, 2130969505, 2130969508, 2130969515, 2130969755};
    /**
     * Its single element equals attrGroup8[0]. Only index 0 is valid here, and any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroup10 = {2130968679};
    public static final int[] attrGroup11 = {2130969175, 2130969272};
    public static final int[] attrGroup12 = {16843017, 16843264, 2130969092};
    public static final int[] attrGroup13 = {16843296, 2130969530, 2130969531};
    /**
     * Twenty-one ids, so valid positions are 0 to 20. Positions 1 to 4 are four consecutive
     * values.
     */
    public static final int[] attrGroup14 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968893, 2130968997, 2130969121, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128, 2130969481, 2130969505, 2130969508, 2130969567, 2130969568};
    public static final int[] attrGroup15 = {2130968752, 2130969502, 2130969534};
    /**
     * Ten ids. The first is one of the smaller values, and the remaining nine start at 2130968950.
     */
    public static final int[] attrGroup16 = {16843277, 2130968950, 2130968951, 2130968952, 2130968953, 2130969396, 2130969463, 2130969787, 2130969788, 2130969789};
    /**
     * Ten ids. The first four are the same four consecutive values found at positions 1 to 4 of
     * attrGroup14.
     */
    public static final int[] attrGroup17 = {16843191, 16843192, 16843193, 16843194, 2130969156, 2130969168, 2130969169, 2130969176, 2130969177, 2130969181};
    public static final int[] attrGroup18 = {2130968726, 2130968746, 2130969756};
    /**
     * This array is attrGroup18 without its middle entry. So 2130969756 is at index 2 in
     * attrGroup18 but at index 1 here, and ATTR_GROUP18_INDEX2 and ATTR_GROUP19_INDEX1 both select
     * it.
     */
    public static final int[] attrGroup19 = {2130968726, 2130969756};
    /**
     * These two ids also appear, in the same order and next to each other, inside attrGroup3,
     * attrGroup4, attrGroup9, attrGroup14, attrGroup25 and attrGroup34. Their index is different
     * in each of those arrays.
     */
    public static final int[] attrGroup20 = {2130969505, 2130969508};
    /**
     * Three ids. 16844159 and 2130969271 also fill positions 1 and 2 of attrGroup22, so the two
     * arrays differ only at index 0.
     */
    public static final int[] attrGroup21 = {16843958, 16844159, 2130969271};
    public static final int[] attrGroup22 = {16842804, 16844159, 2130969271};
    public static final int[] attrGroup23 = {2130968798, 2130969185};
    public static final int[] attrGroup24 = {2130969290, 2130969292, 2130969390, 2130969576, 2130969708};
    /**
     * Thirty-five ids, so valid positions are 0 to 34. The first four are the smaller values, and
     * 2130968697 starts at index 4.
     */
    public static final int[] attrGroup25 = {16842931, 16842964, 16842973, 16843039, 2130968697, 2130968969, 2130968970, 2130968988, 2130968997, 2130969100, 2130969155, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969178, 2130969181, 2130969182, 2130969344, 2130969505, 2130969508, 2130969570, 2130969571, 2130969572, 2130969573, 2130969729};
    /**
     * Three of these arrays hold a single id each, so index 0 is their only valid position.
     */
    public static final int[] attrGroup26 = {2130969325};
    public static final int[] attrGroup27 = {2130969150};
    public static final int[] attrGroup28 = {2130968686};
    public static final int[] attrGroup29 = {2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898};
    public static final int[] attrGroup30 = {16843039, 2130968616, 2130968636, 2130968662, 2130968665, 2130968666, 2130968997, 2130969335};
    /**
     * Twenty-six ids. The values run consecutively up to 2130969610 and then skip, so a position
     * cannot be computed as value minus first value. For example, 2130969612 is at index 22, not
     * 23.
     */
    public static final int[] attrGroup31 = {2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969612, 2130969614, 2130969615, 2130969616};
    /**
     * Sixteen ids. The first twelve are the smaller values, so 2130969080 is at index 12.
     */
    public static final int[] attrGroup32 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969080, 2130969089, 2130969621, 2130969676};
    public static final int[] attrGroup33 = {2130969671};
    /**
     * The largest array, with sixty-seven ids and valid positions 0 to 66. Runs of consecutive
     * values are separated by gaps, so recount positions from the start after any edit.
     */
    public static final int[] attrGroup34 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969021, 2130969102, 2130969103, 2130969104, 2130969105, 2130969112, 2130969113, 2130969114, 2130969115, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969437, 2130969438, 2130969439, 2130969449, 2130969450, 2130969451, 2130969505, 2130969508, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969580, 2130969581, 2130969582};
    /**
     * Three ids. Index 0 is 16842804, which is also index 0 of attrGroup4 and attrGroup22.
     */
    public static final int[] attrGroup35 = {16842804, 2130969009, 2130969010};

    /**
     * Each constant is a static final int set from a literal, so it is a compile-time constant
     * that javac copies into every class that uses it. After changing a value, those classes must
     * be recompiled or they keep the old number. The constants are interleaved across groups
     * rather than sorted by array, so find them by name.
     */
    public static final int ATTR_GROUP4_INDEX12 = 12;
    /**
     * Selects 2130968997. The same id sits at index 8 of attrGroup25, index 9 of attrGroup14 and
     * index 6 of attrGroup30.
     */
    public static final int ATTR_GROUP9_INDEX4 = 4;
    /**
     * Selects attrGroup16[4] = 2130968953, the last of the four consecutive values that follow
     * index 0.
     */
    public static final int ATTR_GROUP16_INDEX4 = 4;
    /**
     * Selects 2130968997, the same id as ATTR_GROUP9_INDEX4 reaches at a different position.
     */
    public static final int ATTR_GROUP25_INDEX8 = 8;
    public static final int ATTR_GROUP31_INDEX0 = 0;
    public static final int ATTR_GROUP34_INDEX9 = 9;
    /**
     * Traced through attrGroup34, where 2130969553 sits at index 59: index 63 selects 2130969557,
     * the last of that run of five.
     */
    public static final int ATTR_GROUP34_INDEX63 = 63;
    public static final int ATTR_GROUP1_INDEX0 = 0;
    public static final int ATTR_GROUP4_INDEX13 = 13;
    public static final int ATTR_GROUP9_INDEX5 = 5;
    public static final int ATTR_GROUP16_INDEX6 = 6;
    public static final int ATTR_GROUP25_INDEX9 = 9;
    public static final int ATTR_GROUP31_INDEX1 = 1;
    public static final int ATTR_GROUP34_INDEX10 = 10;
    /**
     * Index 64 is the first of the final run and selects 2130969580.
     */
    public static final int ATTR_GROUP34_INDEX64 = 64;
    public static final int ATTR_GROUP1_INDEX1 = 1;
    public static final int ATTR_GROUP4_INDEX14 = 14;
    public static final int ATTR_GROUP9_INDEX6 = 6;
    public static final int ATTR_GROUP16_INDEX7 = 7;
    public static final int ATTR_GROUP25_INDEX10 = 10;
    public static final int ATTR_GROUP31_INDEX2 = 2;
    public static final int ATTR_GROUP34_INDEX11 = 11;
    public static final int ATTR_GROUP34_INDEX65 = 65;
    public static final int ATTR_GROUP1_INDEX2 = 2;
    public static final int ATTR_GROUP4_INDEX15 = 15;
    public static final int ATTR_GROUP9_INDEX7 = 7;
    public static final int ATTR_GROUP16_INDEX8 = 8;
    public static final int ATTR_GROUP25_INDEX11 = 11;
    public static final int ATTR_GROUP31_INDEX3 = 3;
    public static final int ATTR_GROUP34_INDEX12 = 12;
    /**
     * Sixty-seven entries make 66 the last valid position, which selects 2130969582. A constant of
     * 67 would throw when used.
     */
    public static final int ATTR_GROUP34_INDEX66 = 66;
    public static final int ATTR_GROUP4_INDEX16 = 16;
    public static final int ATTR_GROUP9_INDEX8 = 8;
    public static final int ATTR_GROUP16_INDEX9 = 9;
    public static final int ATTR_GROUP25_INDEX12 = 12;
    public static final int ATTR_GROUP31_INDEX4 = 4;
    public static final int ATTR_GROUP34_INDEX13 = 13;
    public static final int ATTR_GROUP2_INDEX0 = 0;
    public static final int ATTR_GROUP4_INDEX17 = 17;
    public static final int ATTR_GROUP9_INDEX9 = 9;
    public static final int ATTR_GROUP25_INDEX13 = 13;
    public static final int ATTR_GROUP31_INDEX5 = 5;
    public static final int ATTR_GROUP34_INDEX14 = 14;
    /**
     * Selects 16842804, the value also held at index 0 of attrGroup4 and attrGroup22.
     */
    public static final int ATTR_GROUP35_INDEX0 = 0;
    public static final int ATTR_GROUP2_INDEX1 = 1;
    public static final int ATTR_GROUP4_INDEX18 = 18;
    public static final int ATTR_GROUP9_INDEX10 = 10;
    public static final int ATTR_GROUP17_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX14 = 14;
    public static final int ATTR_GROUP31_INDEX6 = 6;
    public static final int ATTR_GROUP34_INDEX15 = 15;
    public static final int ATTR_GROUP35_INDEX1 = 1;
    public static final int ATTR_GROUP2_INDEX2 = 2;
    public static final int ATTR_GROUP4_INDEX19 = 19;
    public static final int ATTR_GROUP9_INDEX11 = 11;
    public static final int ATTR_GROUP17_INDEX1 = 1;
    public static final int ATTR_GROUP25_INDEX15 = 15;
    public static final int ATTR_GROUP31_INDEX7 = 7;
    public static final int ATTR_GROUP34_INDEX16 = 16;
    public static final int ATTR_GROUP35_INDEX2 = 2;
    public static final int ATTR_GROUP2_INDEX3 = 3;
    public static final int ATTR_GROUP4_INDEX20 = 20;
    public static final int ATTR_GROUP9_INDEX12 = 12;
    public static final int ATTR_GROUP17_INDEX2 = 2;
    public static final int ATTR_GROUP25_INDEX16 = 16;
    public static final int ATTR_GROUP31_INDEX8 = 8;
    public static final int ATTR_GROUP34_INDEX17 = 17;
    public static final int ATTR_GROUP2_INDEX4 = 4;
    public static final int ATTR_GROUP4_INDEX21 = 21;
    /**
     * Selects attrGroup9[15] = 2130969515, the entry after the pair 2130969505 and 2130969508.
     */
    public static final int ATTR_GROUP9_INDEX15 = 15;
    public static final int ATTR_GROUP17_INDEX3 = 3;
    public static final int ATTR_GROUP25_INDEX17 = 17;
    public static final int ATTR_GROUP31_INDEX9 = 9;
    public static final int ATTR_GROUP34_INDEX18 = 18;
    public static final int ATTR_GROUP2_INDEX5 = 5;
    public static final int ATTR_GROUP4_INDEX22 = 22;
    public static final int ATTR_GROUP9_INDEX16 = 16;
    public static final int ATTR_GROUP17_INDEX4 = 4;
    public static final int ATTR_GROUP25_INDEX18 = 18;
    public static final int ATTR_GROUP31_INDEX10 = 10;
    public static final int ATTR_GROUP34_INDEX19 = 19;
    public static final int ATTR_GROUP2_INDEX6 = 6;
    public static final int ATTR_GROUP4_INDEX23 = 23;
    public static final int ATTR_GROUP17_INDEX5 = 5;
    public static final int ATTR_GROUP25_INDEX19 = 19;
    public static final int ATTR_GROUP31_INDEX11 = 11;
    public static final int ATTR_GROUP34_INDEX20 = 20;
    public static final int ATTR_GROUP2_INDEX7 = 7;
    public static final int ATTR_GROUP4_INDEX24 = 24;
    /**
     * The only valid position of attrGroup10. It selects 2130968679, the same id that
     * ATTR_GROUP8_INDEX0 selects from attrGroup8.
     */
    public static final int ATTR_GROUP10_INDEX0 = 0;
    public static final int ATTR_GROUP17_INDEX6 = 6;
    public static final int ATTR_GROUP25_INDEX20 = 20;
    public static final int ATTR_GROUP31_INDEX12 = 12;
    public static final int ATTR_GROUP34_INDEX21 = 21;
    public static final int ATTR_GROUP2_INDEX8 = 8;
    public static final int ATTR_GROUP4_INDEX25 = 25;
    public static final int ATTR_GROUP17_INDEX7 = 7;
    public static final int ATTR_GROUP25_INDEX21 = 21;
    public static final int ATTR_GROUP31_INDEX13 = 13;
    public static final int ATTR_GROUP34_INDEX22 = 22;
    public static final int ATTR_GROUP2_INDEX9 = 9;
    public static final int ATTR_GROUP4_INDEX26 = 26;
    public static final int ATTR_GROUP11_INDEX0 = 0;
    public static final int ATTR_GROUP17_INDEX8 = 8;
    public static final int ATTR_GROUP25_INDEX22 = 22;
    public static final int ATTR_GROUP31_INDEX14 = 14;
    public static final int ATTR_GROUP34_INDEX23 = 23;
    public static final int ATTR_GROUP2_INDEX10 = 10;
    public static final int ATTR_GROUP4_INDEX27 = 27;
    public static final int ATTR_GROUP11_INDEX1 = 1;
    public static final int ATTR_GROUP17_INDEX9 = 9;
    public static final int ATTR_GROUP25_INDEX23 = 23;
    public static final int ATTR_GROUP31_INDEX15 = 15;
    public static final int ATTR_GROUP34_INDEX24 = 24;
    public static final int ATTR_GROUP2_INDEX11 = 11;
    public static final int ATTR_GROUP4_INDEX28 = 28;
    public static final int ATTR_GROUP25_INDEX24 = 24;
    public static final int ATTR_GROUP31_INDEX16 = 16;
    public static final int ATTR_GROUP34_INDEX25 = 25;
    public static final int ATTR_GROUP4_INDEX29 = 29;
    public static final int ATTR_GROUP12_INDEX0 = 0;
    public static final int ATTR_GROUP18_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX25 = 25;
    public static final int ATTR_GROUP31_INDEX17 = 17;
    public static final int ATTR_GROUP34_INDEX26 = 26;
    public static final int ATTR_GROUP3_INDEX0 = 0;
    public static final int ATTR_GROUP4_INDEX30 = 30;
    public static final int ATTR_GROUP12_INDEX1 = 1;
    public static final int ATTR_GROUP18_INDEX1 = 1;
    public static final int ATTR_GROUP25_INDEX26 = 26;
    public static final int ATTR_GROUP31_INDEX18 = 18;
    public static final int ATTR_GROUP34_INDEX27 = 27;
    public static final int ATTR_GROUP3_INDEX1 = 1;
    public static final int ATTR_GROUP4_INDEX31 = 31;
    public static final int ATTR_GROUP12_INDEX2 = 2;
    public static final int ATTR_GROUP18_INDEX2 = 2;
    public static final int ATTR_GROUP25_INDEX27 = 27;
    public static final int ATTR_GROUP31_INDEX19 = 19;
    public static final int ATTR_GROUP34_INDEX28 = 28;
    public static final int ATTR_GROUP3_INDEX2 = 2;
    public static final int ATTR_GROUP4_INDEX32 = 32;
    /**
     * Traced through attrGroup25, where 2130969505 and 2130969508 fill positions 28 and 29: index
     * 30 selects 2130969570.
     */
    public static final int ATTR_GROUP25_INDEX30 = 30;
    public static final int ATTR_GROUP31_INDEX20 = 20;
    public static final int ATTR_GROUP34_INDEX29 = 29;
    public static final int ATTR_GROUP3_INDEX3 = 3;
    public static final int ATTR_GROUP4_INDEX33 = 33;
    public static final int ATTR_GROUP13_INDEX0 = 0;
    public static final int ATTR_GROUP19_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX31 = 31;
    public static final int ATTR_GROUP31_INDEX21 = 21;
    public static final int ATTR_GROUP34_INDEX30 = 30;
    public static final int ATTR_GROUP3_INDEX4 = 4;
    public static final int ATTR_GROUP4_INDEX34 = 34;
    public static final int ATTR_GROUP13_INDEX1 = 1;
    public static final int ATTR_GROUP19_INDEX1 = 1;
    public static final int ATTR_GROUP25_INDEX32 = 32;
    public static final int ATTR_GROUP31_INDEX22 = 22;
    public static final int ATTR_GROUP34_INDEX31 = 31;
    public static final int ATTR_GROUP3_INDEX5 = 5;
    public static final int ATTR_GROUP4_INDEX35 = 35;
    public static final int ATTR_GROUP13_INDEX2 = 2;
    public static final int ATTR_GROUP25_INDEX33 = 33;
    public static final int ATTR_GROUP31_INDEX23 = 23;
    public static final int ATTR_GROUP34_INDEX32 = 32;
    public static final int ATTR_GROUP3_INDEX6 = 6;
    public static final int ATTR_GROUP4_INDEX36 = 36;
    public static final int ATTR_GROUP20_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX34 = 34;
    public static final int ATTR_GROUP31_INDEX24 = 24;
    public static final int ATTR_GROUP34_INDEX33 = 33;
    public static final int ATTR_GROUP3_INDEX7 = 7;
    public static final int ATTR_GROUP4_INDEX37 = 37;
    public static final int ATTR_GROUP14_INDEX0 = 0;
    public static final int ATTR_GROUP20_INDEX1 = 1;
    /**
     * The last valid position of attrGroup31, selecting 2130969616.
     */
    public static final int ATTR_GROUP31_INDEX25 = 25;
    public static final int ATTR_GROUP34_INDEX34 = 34;
    public static final int ATTR_GROUP3_INDEX8 = 8;
    /**
     * Selects attrGroup4[39] = 2130969515. Positions 37 and 38 hold the shared pair 2130969505 and
     * 2130969508.
     */
    public static final int ATTR_GROUP4_INDEX39 = 39;
    public static final int ATTR_GROUP14_INDEX1 = 1;
    public static final int ATTR_GROUP26_INDEX0 = 0;
    public static final int ATTR_GROUP34_INDEX35 = 35;
    public static final int ATTR_GROUP3_INDEX9 = 9;
    public static final int ATTR_GROUP4_INDEX40 = 40;
    public static final int ATTR_GROUP14_INDEX2 = 2;
    public static final int ATTR_GROUP21_INDEX0 = 0;
    public static final int ATTR_GROUP32_INDEX0 = 0;
    public static final int ATTR_GROUP34_INDEX36 = 36;
    public static final int ATTR_GROUP3_INDEX10 = 10;
    /**
     * The last valid position of attrGroup4, selecting 2130969681.
     */
    public static final int ATTR_GROUP4_INDEX41 = 41;
    public static final int ATTR_GROUP14_INDEX3 = 3;
    public static final int ATTR_GROUP21_INDEX1 = 1;
    public static final int ATTR_GROUP27_INDEX0 = 0;
    public static final int ATTR_GROUP32_INDEX1 = 1;
    public static final int ATTR_GROUP34_INDEX37 = 37;
    public static final int ATTR_GROUP3_INDEX11 = 11;
    public static final int ATTR_GROUP14_INDEX4 = 4;
    public static final int ATTR_GROUP21_INDEX2 = 2;
    public static final int ATTR_GROUP32_INDEX2 = 2;
    public static final int ATTR_GROUP34_INDEX38 = 38;
    public static final int ATTR_GROUP3_INDEX12 = 12;
    public static final int ATTR_GROUP5_INDEX0 = 0;
    public static final int ATTR_GROUP14_INDEX5 = 5;
    public static final int ATTR_GROUP28_INDEX0 = 0;
    public static final int ATTR_GROUP32_INDEX3 = 3;
    public static final int ATTR_GROUP34_INDEX39 = 39;
    public static final int ATTR_GROUP3_INDEX13 = 13;
    public static final int ATTR_GROUP5_INDEX1 = 1;
    public static final int ATTR_GROUP14_INDEX6 = 6;
    public static final int ATTR_GROUP22_INDEX0 = 0;
    public static final int ATTR_GROUP32_INDEX4 = 4;
    public static final int ATTR_GROUP34_INDEX40 = 40;
    public static final int ATTR_GROUP3_INDEX14 = 14;
    public static final int ATTR_GROUP5_INDEX2 = 2;
    public static final int ATTR_GROUP14_INDEX7 = 7;
    public static final int ATTR_GROUP22_INDEX1 = 1;
    public static final int ATTR_GROUP29_INDEX0 = 0;
    public static final int ATTR_GROUP32_INDEX5 = 5;
    public static final int ATTR_GROUP34_INDEX41 = 41;
    public static final int ATTR_GROUP3_INDEX15 = 15;
    public static final int ATTR_GROUP5_INDEX3 = 3;
    public static final int ATTR_GROUP14_INDEX8 = 8;
    public static final int ATTR_GROUP22_INDEX2 = 2;
    public static final int ATTR_GROUP29_INDEX1 = 1;
    public static final int ATTR_GROUP32_INDEX6 = 6;
    public static final int ATTR_GROUP34_INDEX42 = 42;
    public static final int ATTR_GROUP3_INDEX16 = 16;
    public static final int ATTR_GROUP5_INDEX4 = 4;
    public static final int ATTR_GROUP14_INDEX9 = 9;
    public static final int ATTR_GROUP29_INDEX2 = 2;
    public static final int ATTR_GROUP32_INDEX7 = 7;
    public static final int ATTR_GROUP34_INDEX43 = 43;
    public static final int ATTR_GROUP3_INDEX17 = 17;
    public static final int ATTR_GROUP5_INDEX5 = 5;
    public static final int ATTR_GROUP14_INDEX10 = 10;
    public static final int ATTR_GROUP23_INDEX0 = 0;
    public static final int ATTR_GROUP29_INDEX3 = 3;
    public static final int ATTR_GROUP32_INDEX8 = 8;
    public static final int ATTR_GROUP34_INDEX44 = 44;
    public static final int ATTR_GROUP3_INDEX18 = 18;
    public static final int ATTR_GROUP5_INDEX6 = 6;
    public static final int ATTR_GROUP14_INDEX11 = 11;
    public static final int ATTR_GROUP23_INDEX1 = 1;
    public static final int ATTR_GROUP29_INDEX4 = 4;
    public static final int ATTR_GROUP32_INDEX9 = 9;
    public static final int ATTR_GROUP34_INDEX45 = 45;
    public static final int ATTR_GROUP3_INDEX19 = 19;
    public static final int ATTR_GROUP14_INDEX12 = 12;
    public static final int ATTR_GROUP29_INDEX5 = 5;
    public static final int ATTR_GROUP32_INDEX10 = 10;
    public static final int ATTR_GROUP34_INDEX46 = 46;
    public static final int ATTR_GROUP3_INDEX20 = 20;
    public static final int ATTR_GROUP6_INDEX0 = 0;
    public static final int ATTR_GROUP14_INDEX13 = 13;
    public static final int ATTR_GROUP24_INDEX0 = 0;
    public static final int ATTR_GROUP29_INDEX6 = 6;
    /**
     * Selects 2130969080, the first entry after the twelve smaller values in attrGroup32.
     */
    public static final int ATTR_GROUP32_INDEX12 = 12;
    public static final int ATTR_GROUP34_INDEX47 = 47;
    public static final int ATTR_GROUP6_INDEX1 = 1;
    public static final int ATTR_GROUP14_INDEX14 = 14;
    public static final int ATTR_GROUP24_INDEX1 = 1;
    public static final int ATTR_GROUP29_INDEX7 = 7;
    /**
     * Selects attrGroup32[14] = 2130969621.
     */
    public static final int ATTR_GROUP32_INDEX14 = 14;
    public static final int ATTR_GROUP34_INDEX48 = 48;
    public static final int ATTR_GROUP4_INDEX0 = 0;
    public static final int ATTR_GROUP14_INDEX15 = 15;
    public static final int ATTR_GROUP24_INDEX2 = 2;
    public static final int ATTR_GROUP29_INDEX8 = 8;
    public static final int ATTR_GROUP34_INDEX49 = 49;
    public static final int ATTR_GROUP4_INDEX1 = 1;
    public static final int ATTR_GROUP7_INDEX0 = 0;
    public static final int ATTR_GROUP14_INDEX16 = 16;
    public static final int ATTR_GROUP24_INDEX3 = 3;
    public static final int ATTR_GROUP29_INDEX9 = 9;
    public static final int ATTR_GROUP33_INDEX0 = 0;
    public static final int ATTR_GROUP34_INDEX50 = 50;
    public static final int ATTR_GROUP4_INDEX2 = 2;
    public static final int ATTR_GROUP7_INDEX1 = 1;
    /**
     * Selects attrGroup14[19] = 2130969567. Positions 17 and 18 hold the shared pair.
     */
    public static final int ATTR_GROUP14_INDEX19 = 19;
    public static final int ATTR_GROUP24_INDEX4 = 4;
    public static final int ATTR_GROUP34_INDEX51 = 51;
    public static final int ATTR_GROUP4_INDEX3 = 3;
    public static final int ATTR_GROUP7_INDEX2 = 2;
    public static final int ATTR_GROUP14_INDEX20 = 20;
    public static final int ATTR_GROUP30_INDEX0 = 0;
    /**
     * Selects 16842766, which is also attrGroup9[0].
     */
    public static final int ATTR_GROUP34_INDEX0 = 0;
    public static final int ATTR_GROUP34_INDEX52 = 52;
    public static final int ATTR_GROUP4_INDEX4 = 4;
    public static final int ATTR_GROUP25_INDEX0 = 0;
    public static final int ATTR_GROUP30_INDEX1 = 1;
    public static final int ATTR_GROUP34_INDEX1 = 1;
    public static final int ATTR_GROUP34_INDEX53 = 53;
    public static final int ATTR_GROUP4_INDEX5 = 5;
    public static final int ATTR_GROUP8_INDEX0 = 0;
    public static final int ATTR_GROUP15_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX1 = 1;
    public static final int ATTR_GROUP30_INDEX2 = 2;
    public static final int ATTR_GROUP34_INDEX2 = 2;
    public static final int ATTR_GROUP34_INDEX54 = 54;
    public static final int ATTR_GROUP4_INDEX6 = 6;
    public static final int ATTR_GROUP8_INDEX1 = 1;
    public static final int ATTR_GROUP15_INDEX1 = 1;
    public static final int ATTR_GROUP25_INDEX2 = 2;
    public static final int ATTR_GROUP30_INDEX3 = 3;
    public static final int ATTR_GROUP34_INDEX3 = 3;
    public static final int ATTR_GROUP34_INDEX55 = 55;
    public static final int ATTR_GROUP4_INDEX7 = 7;
    public static final int ATTR_GROUP15_INDEX2 = 2;
    public static final int ATTR_GROUP25_INDEX3 = 3;
    public static final int ATTR_GROUP30_INDEX4 = 4;
    public static final int ATTR_GROUP34_INDEX4 = 4;
    public static final int ATTR_GROUP34_INDEX56 = 56;
    public static final int ATTR_GROUP4_INDEX8 = 8;
    public static final int ATTR_GROUP9_INDEX0 = 0;
    public static final int ATTR_GROUP25_INDEX4 = 4;
    public static final int ATTR_GROUP30_INDEX5 = 5;
    public static final int ATTR_GROUP34_INDEX5 = 5;
    /**
     * Selects attrGroup34[59] = 2130969553, right after the shared pair at positions 57 and 58.
     */
    public static final int ATTR_GROUP34_INDEX59 = 59;
    public static final int ATTR_GROUP4_INDEX9 = 9;
    public static final int ATTR_GROUP9_INDEX1 = 1;
    /**
     * Selects attrGroup16[1] = 2130968950, the first value after the single smaller one at index
     * 0.
     */
    public static final int ATTR_GROUP16_INDEX1 = 1;
    public static final int ATTR_GROUP25_INDEX5 = 5;
    public static final int ATTR_GROUP30_INDEX6 = 6;
    public static final int ATTR_GROUP34_INDEX6 = 6;
    public static final int ATTR_GROUP34_INDEX60 = 60;
    public static final int ATTR_GROUP4_INDEX10 = 10;
    public static final int ATTR_GROUP9_INDEX2 = 2;
    public static final int ATTR_GROUP16_INDEX2 = 2;
    public static final int ATTR_GROUP25_INDEX6 = 6;
    public static final int ATTR_GROUP30_INDEX7 = 7;
    public static final int ATTR_GROUP34_INDEX7 = 7;
    public static final int ATTR_GROUP34_INDEX61 = 61;
    public static final int ATTR_GROUP4_INDEX11 = 11;
    public static final int ATTR_GROUP9_INDEX3 = 3;
    public static final int ATTR_GROUP16_INDEX3 = 3;
    public static final int ATTR_GROUP25_INDEX7 = 7;
    public static final int ATTR_GROUP34_INDEX8 = 8;
    /**
     * Selects attrGroup34[62] = 2130969556, one position before ATTR_GROUP34_INDEX63's 2130969557.
     */
    public static final int ATTR_GROUP34_INDEX62 = 62;
}
