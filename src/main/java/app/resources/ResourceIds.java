/*
 * Holds fixed tables of attribute identifiers as int arrays, plus a long run of int constants that
 * act as positions into those arrays. No method runs here. Other code reads an array and picks an
 * entry by position using one of the constants, so a constant means something only together with
 * the array it was laid out for, and the names here do not show that pairing. The constants are
 * compile-time values that get copied into each class that reads them, while the arrays are built
 * once when the class initializes and are shared by every reader.
 */
package app.resources;

/**
 * Resource attribute arrays and index constants into them.
 */
public final class ResourceIds {
  /**
   * Each ID_ constant is a compile-time constant, so javac copies its value into any class that
   * uses it, and changing one here has no effect on callers until they are recompiled. A constant
   * is a valid position only when it is smaller than the length of the array it is used with. For
   * example, 20 fits IDS_1, which has 29 entries (positions 0 to 28), but the same 20 used on
   * IDS_5, which has 6 entries, throws ArrayIndexOutOfBoundsException.
   */
  public static final int ID_1 = 20;
  public static final int ID_2 = 0;
  public static final int ID_3 = 5;
  public static final int ID_4 = 3;
  public static final int ID_5 = 8;
  public static final int ID_6 = 14;
  public static final int ID_7 = 22;
  public static final int ID_8 = 21;
  public static final int ID_9 = 1;
  /**
   * A value of 0 selects the first entry, which exists in every array here except IDS_4 and
   * IDS_14. Both of those are empty, so even position 0 throws on them.
   */
  public static final int ID_10 = 0;
  public static final int ID_11 = 4;
  public static final int ID_12 = 9;
  public static final int ID_13 = 0;
  public static final int ID_14 = 15;
  /**
   * ID_15 and ID_16 both hold 23. Equal values address the same entry only when used with the same
   * array, so one cannot stand in for the other in a caller without checking which array that
   * caller reads.
   */
  public static final int ID_15 = 23;
  public static final int ID_16 = 23;
  public static final int ID_17 = 1;
  public static final int ID_18 = 0;
  public static final int ID_19 = 6;
  public static final int ID_20 = 10;
  public static final int ID_21 = 1;
  public static final int ID_22 = 16;
  /**
   * 24 is a valid position only for arrays longer than 24 entries. IDS_24 and IDS_34 each have
   * exactly 24 entries (positions 0 to 23), so 24 is one past their end.
   */
  public static final int ID_23 = 24;
  public static final int ID_24 = 0;
  public static final int ID_25 = 1;
  public static final int ID_26 = 7;
  public static final int ID_27 = 11;
  public static final int ID_28 = 2;
  public static final int ID_29 = 17;
  public static final int ID_30 = 25;
  public static final int ID_31 = 1;
  public static final int ID_32 = 0;
  public static final int ID_33 = 2;
  public static final int ID_34 = 8;
  public static final int ID_35 = 12;
  public static final int ID_36 = 3;
  public static final int ID_37 = 18;
  /**
   * 26 fits IDS_1 (29 entries) and IDS_129 (27 entries, where 26 is the last position), but is out
   * of range for 25-entry IDS_118.
   */
  public static final int ID_38 = 26;
  public static final int ID_39 = 2;
  public static final int ID_40 = 1;
  public static final int ID_41 = 3;
  public static final int ID_42 = 9;
  public static final int ID_43 = 13;
  public static final int ID_44 = 4;
  public static final int ID_45 = 19;
  public static final int ID_46 = 27;
  public static final int ID_47 = 0;
  public static final int ID_48 = 2;
  public static final int ID_49 = 4;
  public static final int ID_50 = 10;
  public static final int ID_51 = 14;
  public static final int ID_52 = 5;
  public static final int ID_53 = 20;
  /**
   * 28 is the last valid position in IDS_1, whose 29 entries run from 0 to 28. One more would go
   * past its end.
   */
  public static final int ID_54 = 28;
  public static final int ID_55 = 1;
  public static final int ID_56 = 0;
  public static final int ID_57 = 3;
  public static final int ID_58 = 5;
  public static final int ID_59 = 15;
  public static final int ID_60 = 6;
  public static final int ID_61 = 21;
  public static final int ID_62 = 29;
  public static final int ID_63 = 2;
  public static final int ID_64 = 0;
  public static final int ID_65 = 1;
  public static final int ID_66 = 4;
  public static final int ID_67 = 6;
  public static final int ID_68 = 16;
  public static final int ID_69 = 9;
  public static final int ID_70 = 22;
  /**
   * IDS_134 has 30 entries, so 30 is one past its end there. It stays in range for longer arrays
   * such as IDS_29 (42 entries) or IDS_19 (127).
   */
  public static final int ID_71 = 30;
  public static final int ID_72 = 3;
  public static final int ID_73 = 1;
  public static final int ID_74 = 2;
  public static final int ID_75 = 5;
  public static final int ID_76 = 7;
  public static final int ID_77 = 17;
  public static final int ID_78 = 10;
  public static final int ID_79 = 23;
  public static final int ID_80 = 31;
  public static final int ID_81 = 4;
  public static final int ID_82 = 2;
  public static final int ID_83 = 3;
  public static final int ID_84 = 6;
  public static final int ID_85 = 8;
  public static final int ID_86 = 0;
  public static final int ID_87 = 18;
  public static final int ID_88 = 24;
  public static final int ID_89 = 32;
  public static final int ID_90 = 5;
  public static final int ID_91 = 3;
  public static final int ID_92 = 4;
  public static final int ID_93 = 7;
  public static final int ID_94 = 9;
  public static final int ID_95 = 1;
  public static final int ID_96 = 19;
  public static final int ID_97 = 2;
  public static final int ID_98 = 25;
  public static final int ID_99 = 33;
  public static final int ID_100 = 6;
  public static final int ID_101 = 4;
  public static final int ID_102 = 5;
  public static final int ID_103 = 8;
  public static final int ID_104 = 10;
  public static final int ID_105 = 20;
  public static final int ID_106 = 3;
  public static final int ID_107 = 26;
  public static final int ID_108 = 34;
  public static final int ID_109 = 7;
  public static final int ID_110 = 5;
  public static final int ID_111 = 6;
  public static final int ID_112 = 9;
  public static final int ID_113 = 11;
  public static final int ID_114 = 0;
  public static final int ID_115 = 21;
  public static final int ID_116 = 4;
  public static final int ID_117 = 35;
  public static final int ID_118 = 8;
  public static final int ID_119 = 6;
  public static final int ID_120 = 7;
  public static final int ID_121 = 10;
  public static final int ID_122 = 12;
  public static final int ID_123 = 1;
  public static final int ID_124 = 22;
  public static final int ID_125 = 5;
  public static final int ID_126 = 0;
  public static final int ID_127 = 36;
  public static final int ID_128 = 9;
  public static final int ID_129 = 7;
  public static final int ID_130 = 8;
  public static final int ID_131 = 11;
  public static final int ID_132 = 13;
  public static final int ID_133 = 23;
  public static final int ID_134 = 6;
  public static final int ID_135 = 1;
  public static final int ID_136 = 37;
  public static final int ID_137 = 10;
  public static final int ID_138 = 8;
  public static final int ID_139 = 9;
  public static final int ID_140 = 12;
  public static final int ID_141 = 14;
  public static final int ID_142 = 24;
  public static final int ID_143 = 2;
  public static final int ID_144 = 38;
  public static final int ID_145 = 11;
  public static final int ID_146 = 9;
  public static final int ID_147 = 10;
  /**
   * ID_148 and ID_149 both hold 15, and ID_157 and ID_158 both hold 16. As with other repeated
   * values, each pair selects the same entry only when applied to the same array.
   */
  public static final int ID_148 = 15;
  public static final int ID_149 = 15;
  public static final int ID_150 = 0;
  public static final int ID_151 = 25;
  public static final int ID_152 = 3;
  public static final int ID_153 = 39;
  public static final int ID_154 = 12;
  public static final int ID_155 = 10;
  public static final int ID_156 = 11;
  public static final int ID_157 = 16;
  public static final int ID_158 = 16;
  public static final int ID_159 = 1;
  public static final int ID_160 = 26;
  public static final int ID_161 = 4;
  public static final int ID_162 = 40;
  public static final int ID_163 = 13;
  public static final int ID_164 = 11;
  public static final int ID_165 = 12;
  public static final int ID_166 = 19;
  public static final int ID_167 = 2;
  public static final int ID_168 = 27;
  public static final int ID_169 = 0;
  public static final int ID_170 = 5;
  public static final int ID_171 = 41;
  public static final int ID_172 = 14;
  public static final int ID_173 = 12;
  public static final int ID_174 = 13;
  public static final int ID_175 = 0;
  public static final int ID_176 = 20;
  public static final int ID_177 = 30;
  public static final int ID_178 = 1;
  public static final int ID_179 = 6;
  /**
   * IDS_29 has exactly 42 entries (positions 0 to 41), so 42 is out of range for it. It still fits
   * IDS_66 (67 entries) and the larger arrays.
   */
  public static final int ID_180 = 42;
  public static final int ID_181 = 15;
  public static final int ID_182 = 13;
  public static final int ID_183 = 14;
  public static final int ID_184 = 21;
  public static final int ID_185 = 0;
  public static final int ID_186 = 31;
  public static final int ID_187 = 2;
  public static final int ID_188 = 7;
  /**
   * 43 fits only arrays longer than 43 entries. Checked against the lengths here, those are IDS_19
   * (127), IDS_38 (109), IDS_39 (90), IDS_41 (111), IDS_66 (67) and IDS_132 (72).
   */
  public static final int ID_189 = 43;
  public static final int ID_190 = 16;
  public static final int ID_191 = 14;
  public static final int ID_192 = 15;
  public static final int ID_193 = 1;
  public static final int ID_194 = 32;
  public static final int ID_195 = 3;
  public static final int ID_196 = 8;
  public static final int ID_197 = 44;
  public static final int ID_198 = 17;
  public static final int ID_199 = 15;
  public static final int ID_200 = 16;
  public static final int ID_201 = 0;
  public static final int ID_202 = 2;
  public static final int ID_203 = 33;
  public static final int ID_204 = 4;
  public static final int ID_205 = 9;
  public static final int ID_206 = 45;
  public static final int ID_207 = 18;
  public static final int ID_208 = 16;
  public static final int ID_209 = 17;
  public static final int ID_210 = 1;
  public static final int ID_211 = 34;
  public static final int ID_212 = 5;
  public static final int ID_213 = 10;
  public static final int ID_214 = 46;
  public static final int ID_215 = 19;
  public static final int ID_216 = 17;
  public static final int ID_217 = 18;
  public static final int ID_218 = 0;
  public static final int ID_219 = 2;
  public static final int ID_220 = 6;
  public static final int ID_221 = 12;
  public static final int ID_222 = 47;
  public static final int ID_223 = 20;
  public static final int ID_224 = 18;
  public static final int ID_225 = 19;
  public static final int ID_226 = 1;
  public static final int ID_227 = 3;
  public static final int ID_228 = 0;
  public static final int ID_229 = 7;
  public static final int ID_230 = 14;
  public static final int ID_231 = 48;
  public static final int ID_232 = 21;
  public static final int ID_233 = 19;
  public static final int ID_234 = 20;
  public static final int ID_235 = 2;
  public static final int ID_236 = 1;
  public static final int ID_237 = 8;
  public static final int ID_238 = 49;
  public static final int ID_239 = 20;
  public static final int ID_240 = 21;
  public static final int ID_241 = 1;
  public static final int ID_242 = 2;
  public static final int ID_243 = 9;
  public static final int ID_244 = 0;
  public static final int ID_245 = 50;
  public static final int ID_246 = 21;
  public static final int ID_247 = 22;
  public static final int ID_248 = 2;
  public static final int ID_249 = 3;
  public static final int ID_250 = 51;
  public static final int ID_251 = 22;
  public static final int ID_252 = 23;
  public static final int ID_253 = 3;
  public static final int ID_254 = 4;
  public static final int ID_255 = 0;
  public static final int ID_256 = 52;
  public static final int ID_257 = 23;
  public static final int ID_258 = 4;
  public static final int ID_259 = 0;
  public static final int ID_260 = 1;
  public static final int ID_261 = 53;
  public static final int ID_262 = 0;
  public static final int ID_263 = 24;
  public static final int ID_264 = 0;
  public static final int ID_265 = 6;
  public static final int ID_266 = 2;
  public static final int ID_267 = 54;
  public static final int ID_268 = 1;
  public static final int ID_269 = 25;
  public static final int ID_270 = 1;
  public static final int ID_271 = 7;
  public static final int ID_272 = 3;
  public static final int ID_273 = 55;
  public static final int ID_274 = 2;
  public static final int ID_275 = 26;
  public static final int ID_276 = 8;
  public static final int ID_277 = 4;
  public static final int ID_278 = 56;
  public static final int ID_279 = 3;
  public static final int ID_280 = 27;
  public static final int ID_281 = 9;
  public static final int ID_282 = 5;
  public static final int ID_283 = 57;
  public static final int ID_284 = 4;
  public static final int ID_285 = 28;
  public static final int ID_286 = 0;
  public static final int ID_287 = 6;
  public static final int ID_288 = 58;
  public static final int ID_289 = 0;
  public static final int ID_290 = 5;
  public static final int ID_291 = 29;
  public static final int ID_292 = 0;
  public static final int ID_293 = 7;
  public static final int ID_294 = 59;
  public static final int ID_295 = 1;
  public static final int ID_296 = 6;
  public static final int ID_297 = 30;
  public static final int ID_298 = 1;
  public static final int ID_299 = 0;
  public static final int ID_300 = 0;
  public static final int ID_301 = 8;
  /**
   * 62 is in range for IDS_66, whose 67 entries end at position 66, and for the larger arrays
   * IDS_19, IDS_38, IDS_39, IDS_41 and IDS_132.
   */
  public static final int ID_302 = 62;
  public static final int ID_303 = 2;
  public static final int ID_304 = 7;
  public static final int ID_305 = 31;
  public static final int ID_306 = 2;
  public static final int ID_307 = 1;
  public static final int ID_308 = 9;
  public static final int ID_309 = 63;
  public static final int ID_310 = 3;
  public static final int ID_311 = 8;
  public static final int ID_312 = 32;
  public static final int ID_313 = 3;
  public static final int ID_314 = 2;
  public static final int ID_315 = 10;
  public static final int ID_316 = 64;
  public static final int ID_317 = 4;
  public static final int ID_318 = 9;
  public static final int ID_319 = 33;
  public static final int ID_320 = 4;
  public static final int ID_321 = 3;
  public static final int ID_322 = 11;
  public static final int ID_323 = 65;
  public static final int ID_324 = 5;
  public static final int ID_325 = 10;
  public static final int ID_326 = 34;
  public static final int ID_327 = 5;
  public static final int ID_328 = 0;
  public static final int ID_329 = 4;
  public static final int ID_330 = 12;
  public static final int ID_331 = 66;
  public static final int ID_332 = 6;
  public static final int ID_333 = 11;
  public static final int ID_334 = 35;
  public static final int ID_335 = 6;
  public static final int ID_336 = 1;
  public static final int ID_337 = 5;
  public static final int ID_338 = 13;
  public static final int ID_339 = 67;
  public static final int ID_340 = 7;
  public static final int ID_341 = 12;
  public static final int ID_342 = 36;
  public static final int ID_343 = 7;
  public static final int ID_344 = 0;
  public static final int ID_345 = 2;
  public static final int ID_346 = 6;
  public static final int ID_347 = 14;
  public static final int ID_348 = 68;
  public static final int ID_349 = 8;
  public static final int ID_350 = 13;
  public static final int ID_351 = 37;
  public static final int ID_352 = 8;
  public static final int ID_353 = 1;
  public static final int ID_354 = 3;
  public static final int ID_355 = 7;
  public static final int ID_356 = 15;
  public static final int ID_357 = 69;
  public static final int ID_358 = 14;
  public static final int ID_359 = 39;
  public static final int ID_360 = 0;
  public static final int ID_361 = 9;
  public static final int ID_362 = 2;
  public static final int ID_363 = 4;
  public static final int ID_364 = 8;
  public static final int ID_365 = 16;
  public static final int ID_366 = 70;
  public static final int ID_367 = 15;
  public static final int ID_368 = 40;
  public static final int ID_369 = 2;
  public static final int ID_370 = 0;
  public static final int ID_371 = 3;
  public static final int ID_372 = 5;
  public static final int ID_373 = 9;
  public static final int ID_374 = 17;
  /**
   * 71 is the largest value among these constants. Only IDS_19, IDS_38, IDS_39, IDS_41 and IDS_132
   * have more than 71 entries, and in IDS_132, with exactly 72, it is the last position.
   */
  public static final int ID_375 = 71;
  public static final int ID_376 = 0;
  public static final int ID_377 = 16;
  public static final int ID_378 = 41;
  public static final int ID_379 = 3;
  public static final int ID_380 = 1;
  public static final int ID_381 = 4;
  public static final int ID_382 = 6;
  public static final int ID_383 = 10;
  public static final int ID_384 = 18;
  public static final int ID_385 = 1;
  public static final int ID_386 = 17;
  public static final int ID_387 = 4;
  public static final int ID_388 = 2;
  public static final int ID_389 = 0;
  public static final int ID_390 = 5;
  public static final int ID_391 = 7;
  public static final int ID_392 = 11;
  public static final int ID_393= 19;
  public static final int ID_394 = 0;
  public static final int ID_395 = 2;
  public static final int ID_396 = 18;
  public static final int ID_397 = 5;
  public static final int ID_398 = 3;
  public static final int ID_399 = 1;
  public static final int ID_400 = 6;
  public static final int ID_401 = 8;
  public static final int ID_402 = 12;
  public static final int ID_403 = 20;
  public static final int ID_404 = 1;
  public static final int ID_405 = 19;
  public static final int ID_406 = 6;
  public static final int ID_407 = 4;
  public static final int ID_408 = 2;
  public static final int ID_409 = 7;
  public static final int ID_410 = 9;
  public static final int ID_411 = 13;
  public static final int ID_412 = 21;
  /**
   * 2 needs an array of at least three entries. On single-entry arrays such as IDS_2 or two-entry
   * arrays such as IDS_32, it throws ArrayIndexOutOfBoundsException.
   */
  public static final int ID_413 = 2;

  /**
   * 29 entries, positions 0 to 28, in ascending order, so Arrays.binarySearch over it gives
   * correct results. Because final fixes only the reference, the elements stay writable, and a
   * write through IDS_1 is seen by every class reading it. 2130968978 sits at position 12 here.
   * The values near 2.13 billion still fit in an int, since even 2130969792 in IDS_76 is below
   * Integer.MAX_VALUE, 2147483647.
   */
  public static final int[] IDS_1 = new int[] {
    2130968650,
    2130968657,
    2130968658,
    2130968874,
    2130968875,
    2130968876,
    2130968877,
    2130968878,
    2130968879,
    2130968918,
    2130968944,
    2130968945,
    2130968978,
    2130969102,
    2130969110,
    2130969116,
    2130969117,
    2130969121,
    2130969135,
    2130969159,
    2130969276,
    2130969396,
    2130969448,
    2130969467,
    2130969468,
    2130969584,
    2130969588,
    2130969713,
    2130969727
  };

  /**
   * Single entry, so position 0 is the only valid index. The same value 16842931 is also the first
   * entry of IDS_43, IDS_68 and IDS_101.
   */
  public static final int[] IDS_2 = new int[] {
    16842931
  };

  /**
   * Single entry. Its value 16843071 also appears in IDS_27 at position 0 and in IDS_38 at
   * position 11, so a position that finds it in one array does not find it in another.
   */
  public static final int[] IDS_3 = new int[] {
    16843071
  };

  /**
   * Length is zero, so a loop over it runs no times and any index, including 0, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] IDS_4 = new int[] {};

  /**
   * Six entries. The first two match the first two of IDS_1, but position 2 holds 2130968791 here
   * and 2130968658 in IDS_1, so the two arrays agree only at positions 0 and 1.
   */
  public static final int[] IDS_5 = new int[] {
    2130968650,
    2130968657,
    2130968791,
    2130969102,
    2130969588,
    2130969727
  };

  public static final int[] IDS_6 = new int[] {
    2130969009,
    2130969141
  };

  /**
   * Eight entries in ascending order: one value near 16.8 million at position 0, then seven values
   * near 2.13 billion at positions 1 to 7.
   */
  public static final int[] IDS_7 = new int[] {
    16842994,
    2130968720,
    2130968723,
    2130969265,
    2130969266,
    2130969392,
    2130969528,
    2130969536
  };

  /**
   * Holds the same six values in the same order as IDS_123, so any position valid in one reads the
   * same value in the other. Each array initializer creates its own object, so writing an element
   * of one leaves the other unchanged.
   */
  public static final int[] IDS_8 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * Two entries. 16843161 sits at position 1 here but at position 0 in IDS_10 and in the
   * single-entry IDS_124.
   */
  public static final int[] IDS_9 = new int[] {
    16842960,
    16843161
  };

  /**
   * Four ascending entries, positions 0 to 3. Its first value matches the second entry of IDS_9.
   */
  public static final int[] IDS_10 = new int[] {
    16843161,
    16843849,
    16843850,
    16843851
  };

  public static final int[] IDS_11 = new int[] {
    16842964,
    16843919,
    16844096,
    2130968978,
    2130969010,
    2130969254,
    2130969255,
    2130969256,
    2130969574
  };

  public static final int[] IDS_12 = new int[] {
    2130969565,
    2130969566,
    2130969570,
    2130969571
  };

  public static final int[] IDS_13 = new int[] {
    2130969251,
    2130969252,
    2130969253
  };

  /**
   * Also empty, but it is a separate object from IDS_4, so IDS_4 == IDS_14 is false even though
   * both have length 0 and compare equal with Arrays.equals.
   */
  public static final int[] IDS_14 = new int[] {};

  public static final int[] IDS_15 = new int[] {
    16843033,
    2130969554,
    2130969710,
    2130969711
  };

  public static final int[] IDS_16 = new int[] {
    16843074,
    2130969704,
    2130969705,
    2130969706
  };

  public static final int[] IDS_17 = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * 22 entries, positions 0 to 21. It opens with 16842804, as do IDS_17, IDS_29, IDS_86, IDS_113,
   * IDS_114, IDS_133 and IDS_135. 2130969080 sits at position 16 here but at position 12 in
   * IDS_130, so shared values do not share positions.
   */
  public static final int[] IDS_18 = new int[] {
    16842804,
    2130968644,
    2130968645,
    2130968646,
    2130968647,
    2130968648,
    2130968957,
    2130968958,
    2130968959,
    2130968960,
    2130968962,
    2130968963,
    2130968964,
    2130968965,
    2130968982,
    2130969044,
    2130969080,
    2130969089,
    2130969186,
    2130969258,
    2130969637,
    2130969686
  };

  /**
   * The largest array: 127 entries, positions 0 to 126, in ascending order. Every ID_ value in
   * this class, whose maximum is 71, is in range for it.
   */
  public static final int[] IDS_19 = new int[] {
    16842839,
    16842926,
    2130968576,
    2130968577,
    2130968578,
    2130968579,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968613,
    2130968620,
    2130968621,
    2130968622,
    2130968623,
    2130968642,
    2130968693,
    2130968712,
    2130968713,
    2130968714,
    2130968715,
    2130968716,
    2130968725,
    2130968726,
    2130968743,
    2130968754,
    2130968804,
    2130968805,
    2130968806,
    2130968808,
    2130968809,
    2130968810,
    2130968811,
    2130968836,
    2130968838,
    2130968860,
    2130968889,
    2130968935,
    2130968940,
    2130968941,
    2130968947,
    2130968952,
    2130968969,
    2130968970,
    2130968974,
    2130968975,
    2130968977,
    2130969116,
    2130969133,
    2130969261,
    2130969262,
    2130969263,
    2130969264,
    2130969267,
    2130969268,
    2130969269,
    2130969270,
    2130969271,
    2130969272,
    2130969273,
    2130969274,
    2130969275,
    2130969424,
    2130969425,
    2130969426,
    2130969447,
    2130969449,
    2130969472,
    2130969474,
    2130969475,
    2130969476,
    2130969495,
    2130969500,
    2130969502,
    2130969503,
    2130969547,
    2130969548,
    2130969600,
    2130969660,
    2130969662,
    2130969663,
    2130969664,
    2130969666,
    2130969667,
    2130969668,
    2130969669,
    2130969675,
    2130969676,
    2130969730,
    2130969731,
    2130969733,
    2130969734,
    2130969770,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130969786,
    2130969787,
    2130969788,
    2130969789
  };

  /**
   * 22 entries, positions 0 to 21, all in the band near 2.13 billion and in ascending order.
   */
  public static final int[] IDS_20 = new int[] {
    2130968651,
    2130968661,
    2130968662,
    2130968663,
    2130968664,
    2130968665,
    2130968667,
    2130968668,
    2130968669,
    2130968670,
    2130968671,
    2130968672,
    2130968673,
    2130968674,
    2130968675,
    2130969118,
    2130969119,
    2130969332,
    2130969403,
    2130969405,
    2130969768,
    2130969769
  };

  /**
   * Nine entries. One value near 16.8 million is at position 0, followed by eight larger values at
   * positions 1 to 8.
   */
  public static final int[] IDS_21 = new int[] {
    16843065,
    2130969107,
    2130969136,
    2130969344,
    2130969520,
    2130969522,
    2130969742,
    2130969745,
    2130969750
  };

  /**
   * 17 entries, positions 0 to 16. 2130968978 sits at position 2 here, against position 12 in
   * IDS_1.
   */
  public static final int[] IDS_22 = new int[] {
    2130968618,
    2130968659,
    2130968978,
    2130969028,
    2130969029,
    2130969030,
    2130969031,
    2130969032,
    2130969033,
    2130969034,
    2130969111,
    2130969340,
    2130969395,
    2130969417,
    2130969419,
    2130969420,
    2130969482
  };

  public static final int[] IDS_23 = new int[] {
    16843072,
    2130968866,
    2130969153
  };

  /**
   * 24 entries, positions 0 to 23. Positions 14 to 20 hold exactly the seven values of IDS_60 in
   * the same order, so IDS_60 position k matches position k + 14 here. For example, 2130969423 is
   * at 6 there and at 20 here.
   */
  public static final int[] IDS_24 = new int[] {
    16843039,
    16843040,
    16843840,
    2130968659,
    2130968682,
    2130968683,
    2130968684,
    2130968685,
    2130968686,
    2130968688,
    2130968689,
    2130968690,
    2130968691,
    2130969097,
    2130969281,
    2130969282,
    2130969283,
    2130969417,
    2130969419,
    2130969420,
    2130969423,
    2130969506,
    2130969514,
    2130969519
  };

  /**
   * Single entry, so only position 0 is valid.
   */
  public static final int[] IDS_25 = new int[] {
    2130968627
  };

  public static final int[] IDS_26 = new int[] {
    2130969471,
    2130969517
  };

  /**
   * 13 entries. It shares 2130968880, 881, 883, 884 and 886 with IDS_116, but IDS_116 places 882
   * and 885 between them. So 2130968883 is at position 10 here and at position 3 there.
   */
  public static final int[] IDS_27 = new int[] {
    16843071,
    16843072,
    2130968729,
    2130968730,
    2130968731,
    2130968733,
    2130968734,
    2130968735,
    2130968880,
    2130968881,
    2130968883,
    2130968884,
    2130968886
  };

  public static final int[] IDS_28 = new int[] {
    16843016,
    2130968740,
    2130968741,
    2130968742
  };

  /**
   * 42 entries, positions 0 to 41. The first seven are near 16.8 million and the remaining 35 near
   * 2.13 billion, all ascending.
   */
  public static final int[] IDS_29 = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968746,
    2130968747,
    2130968751,
    2130968752,
    2130968755,
    2130968756,
    2130968757,
    2130968759,
    2130968760,
    2130968761,
    2130968762,
    2130968763,
    2130968764,
    2130968765,
    2130968770,
    2130968771,
    2130968772,
    2130968774,
    2130968784,
    2130968785,
    2130968786,
    2130968787,
    2130968788,
    2130968789,
    2130968790,
    2130968996,
    2130969108,
    2130969122,
    2130969127,
    2130969484,
    2130969506,
    2130969514,
    2130969524,
    2130969677,
    2130969687
  };

  public static final int[] IDS_30 = new int[] {
    2130968745,
    2130968766,
    2130968767,
    2130968768,
    2130969504,
    2130969537,
    2130969539
  };

  public static final int[] IDS_31 = new int[] {
    2130969137,
    2130969139,
    2130969140
  };

  /**
   * Two entries; any position above 1 throws.
   */
  public static final int[] IDS_32 = new int[] {
    2130968780,
    2130968783
  };

  public static final int[] IDS_33 = new int[] {
    2130968781,
    2130969312,
    2130969505
  };

  /**
   * 24 entries, positions 0 to 23, ascending from 2130968795 to 2130969729.
   */
  public static final int[] IDS_34 = new int[] {
    2130968795,
    2130968796,
    2130968797,
    2130968887,
    2130969012,
    2130969013,
    2130969014,
    2130969015,
    2130969016,
    2130969017,
    2130969018,
    2130969019,
    2130969027,
    2130969091,
    2130969335,
    2130969489,
    2130969491,
    2130969575,
    2130969713,
    2130969715,
    2130969716,
    2130969723,
    2130969726,
    2130969729
  };

  public static final int[] IDS_35 = new int[] {
    2130969195,
    2130969196
  };

  public static final int[] IDS_36 = new int[] {
    16843173,
    16843551,
    16844359,
    2130968628,
    2130969182
  };

  public static final int[] IDS_37 = new int[] {
    16843015,
    2130968717,
    2130968727,
    2130968728
  };

  /**
   * 109 entries, positions 0 to 108. 16843551 sits at position 13 here, and it closes with
   * 2130969771 at position 108.
   */
  public static final int[] IDS_38 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968634,
    2130968677,
    2130968678,
    2130968679,
    2130968738,
    2130968870,
    2130968956,
    2130969060,
    2130969061,
    2130969062,
    2130969063,
    2130969064,
    2130969065,
    2130969066,
    2130969067,
    2130969068,
    2130969069,
    2130969070,
    2130969071,
    2130969072,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969386,
    2130969387,
    2130969432,
    2130969440,
    2130969754,
    2130969756,
    2130969771
  };

  /**
   * 90 entries, positions 0 to 89. It opens with the same 16842948 as IDS_38, but position 1 here
   * holds 16842965 rather than IDS_38's 16842960, so positions diverge from the second entry on.
   */
  public static final int[] IDS_39 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843840,
    2130968677,
    2130968678,
    2130968679,
    2130968738,
    2130968867,
    2130968870,
    2130969060,
    2130969061,
    2130969062,
    2130969063,
    2130969064,
    2130969065,
    2130969066,
    2130969067,
    2130969068,
    2130969069,
    2130969070,
    2130969071,
    2130969072,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969189,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969250
  };

  public static final int[] IDS_40 = new int[] {
    2130968872,
    2130969445
  };

  /**
   * 111 entries, positions 0 to 110. Positions 0 to 12 match IDS_38, but 16843189 and 16843190 are
   * inserted next, pushing 16843551 from position 13 in IDS_38 to position 15 here. It also adds
   * 2130968934 and ends at 2130969756 without IDS_38's final 2130969771, so positions from one
   * array cannot be reused on the other.
   */
  public static final int[] IDS_41 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968634,
    2130968677,
    2130968678,
    2130968679,
    2130968738,
    2130968870,
    2130968934,
    2130968956,
    2130969060,
    2130969061,
    2130969062,
    2130969063,
    2130969064,
    2130969065,
    2130969066,
    2130969067,
    2130969068,
    2130969069,
    2130969070,
    2130969071,
    2130969072,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969386,
    2130969387,
    2130969432,
    2130969440,
    2130969754,
    2130969756
  };

  public static final int[] IDS_42 = new int[] {
    2130969181,
    2130969573
  };

  /**
   * Seven entries, positions 0 to 6. Position 0 holds the single value of IDS_2.
   */
  public static final int[] IDS_43 = new int[] {
    16842931,
    2130969192,
    2130969193,
    2130969194,
    2130969239,
    2130969248,
    2130969249
  };

  public static final int[] IDS_44 = new int[] {
    2130968641,
    2130968912,
    2130968913,
    2130968914,
    2130968915,
    2130968916,
    2130968917,
    2130968919,
    2130968920
  };

  public static final int[] IDS_45 = new int[] {
    2130968639,
    2130968640,
    2130968676,
    2130968803,
    2130968961,
    2130969096,
    2130969546,
    2130969689
  };

  /**
   * Single entry, 2130968978, the same value found at position 2 of IDS_22 and position 12 of
   * IDS_1.
   */
  public static final int[] IDS_46 = new int[] {
    2130968978
  };

  public static final int[] IDS_47 = new int[] {
    2130968794,
    2130968978,
    2130969020,
    2130969021,
    2130969108,
    2130969524,
    2130969529
  };

  /**
   * Two entries. Its first value, 2130968680, is also the only entry of IDS_50.
   */
  public static final int[] IDS_48 = new int[] {
    2130968680,
    2130968681
  };

  public static final int[] IDS_49 = new int[] {
    16842766,
    2130968659,
    2130968660,
    2130968692,
    2130968978,
    2130968996,
    2130969035,
    2130969036,
    2130969108,
    2130969120,
    2130969334,
    2130969465,
    2130969484,
    2130969506,
    2130969514,
    2130969524,
    2130969763
  };

  /**
   * Single entry, matching position 0 of IDS_48, so position 0 reads the same value from either
   * array.
   */
  public static final int[] IDS_50 = new int[] {
    2130968680
  };

  public static final int[] IDS_51 = new int[] {
    2130969170,
    2130969259
  };

  public static final int[] IDS_52 = new int[] {
    2130969081,
    2130969082,
    2130969083,
    2130969084,
    2130969085,
    2130969086,
    2130969087
  };

  public static final int[] IDS_53 = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969079,
    2130969088,
    2130969089,
    2130969090,
    2130969761
  };

  public static final int[] IDS_54 = new int[] {
    16843017,
    16843264,
    2130969093
  };

  /**
   * Three entries. 16842961 sits at position 2 here but at position 1 in IDS_56, which has no
   * 16842960 between the two values.
   */
  public static final int[] IDS_55 = new int[] {
    16842755,
    16842960,
    16842961
  };

  /**
   * Two entries. Position 1 here equals position 2 of IDS_55.
   */
  public static final int[] IDS_56 = new int[] {
    16842755,
    16842961
  };

  public static final int[] IDS_57 = new int[] {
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
    16844051
  };

  public static final int[] IDS_58 = new int[] {
    16843173,
    16844052
  };

  /**
   * Nine entries, positions 0 to 8, ascending from 2130968630 to 2130969773.
   */
  public static final int[] IDS_59 = new int[] {
    2130968630,
    2130968711,
    2130968888,
    2130968909,
    2130969415,
    2130969485,
    2130969486,
    2130969487,
    2130969773
  };

  /**
   * Seven entries, positions 0 to 6. The same run appears in IDS_24 at positions 14 to 20.
   */
  public static final int[] IDS_60 = new int[] {
    2130969281,
    2130969282,
    2130969283,
    2130969417,
    2130969419,
    2130969420,
    2130969423
  };

  /**
   * 18 entries. Positions 0 to 7 hold 16843551 to 16843560 without 16843552 and 16843553, and
   * 16843770 and 16843840 follow at positions 8 and 9.
   */
  public static final int[] IDS_61 = new int[] {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968911,
    2130969095,
    2130969386,
    2130969388,
    2130969754,
    2130969756
  };

  /**
   * 20 entries. It matches IDS_64 at positions 0 to 15, but then runs 2130969775 to 2130969778, so
   * 2130969775 is at position 16 here and at position 17 in IDS_64.
   */
  public static final int[] IDS_62 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968911,
    2130969095,
    2130969386,
    2130969388,
    2130969754,
    2130969756,
    2130969775,
    2130969776,
    2130969777,
    2130969778
  };

  public static final int[] IDS_63 = new int[] {
    2130968911,
    2130968956,
    2130969095,
    2130969179,
    2130969388,
    2130969432,
    2130969434,
    2130969435,
    2130969436,
    2130969437,
    2130969540,
    2130969754
  };

  /**
   * 20 entries. 2130969774 is inserted at position 16, shifting 775 to 777 one place later than in
   * IDS_62, and it has no 2130969778.
   */
  public static final int[] IDS_64 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968911,
    2130969095,
    2130969386,
    2130969388,
    2130969754,
    2130969756,
    2130969774,
    2130969775,
    2130969776,
    2130969777
  };

  public static final int[] IDS_65 = new int[] {
    2130969095,
    2130969388,
    2130969389,
    2130969390,
    2130969406,
    2130969408,
    2130969409,
    2130969758,
    2130969759,
    2130969760
  };

  /**
   * 67 entries, positions 0 to 66, so 62 fits but 71 does not. The long 2130969197 to 2130969247
   * run here skips 2130969228, which IDS_38, IDS_39 and IDS_41 include, so entries after that
   * point sit one position earlier than a straight count would give.
   */
  public static final int[] IDS_66 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968677,
    2130968678,
    2130968679,
    2130968738,
    2130968870,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969333,
    2130969337,
    2130969343,
    2130969347
  };

  /**
   * Nine entries. 16842948 sits at position 1 here, while it opens IDS_38, IDS_39, IDS_41, IDS_66
   * and IDS_110 at position 0.
   */
  public static final int[] IDS_67 = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130968945,
    2130968950,
    2130969338,
    2130969523
  };

  /**
   * Four entries, positions 0 to 3. 16842996 and 16842997 sit at positions 1 and 2.
   */
  public static final int[] IDS_68 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137
  };

  public static final int[] IDS_69 = new int[] {
    2130969134,
    2130969138
  };

  public static final int[] IDS_70 = new int[] {
    16843436,
    16843437
  };

  public static final int[] IDS_71 = new int[] {
    2130968652,
    2130968653,
    2130968654,
    2130968655
  };

  public static final int[] IDS_72 = new int[] {
    2130969284,
    2130969285,
    2130969286,
    2130969287,
    2130969288,
    2130969289
  };

  public static final int[] IDS_73 = new int[] {
    16843296,
    16843916,
    2130969532,
    2130969533,
    2130969534,
    2130969535
  };

  /**
   * 22 entries, positions 0 to 21. Five values near 16.8 million follow 16842964, then 16 values
   * near 2.13 billion.
   */
  public static final int[] IDS_74 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968659,
    2130968660,
    2130968897,
    2130968978,
    2130969121,
    2130969123,
    2130969124,
    2130969125,
    2130969128,
    2130969129,
    2130969484,
    2130969506,
    2130969514,
    2130969576,
    2130969577,
    2130969728
  };

  public static final int[] IDS_75 = new int[] {
    16842766,
    2130968744,
    2130969504,
    2130969539
  };

  /**
   * Ten entries. Its last value, 2130969792, is still below Integer.MAX_VALUE, so the literal
   * compiles as an int without a cast.
   */
  public static final int[] IDS_76 = new int[] {
    16843277,
    2130968921,
    2130968922,
    2130968923,
    2130968924,
    2130969402,
    2130969473,
    2130969790,
    2130969791,
    2130969792
  };

  public static final int[] IDS_77 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969151,
    2130969163,
    2130969164,
    2130969171,
    2130969172,
    2130969176
  };

  public static final int[] IDS_78 = new int[] {
    16843237,
    2130968732,
    2130968746,
    2130968748,
    2130968749,
    2130968750,
    2130968751,
    2130969484,
    2130969506,
    2130969514,
    2130969567,
    2130969576,
    2130969577
  };

  /**
   * 11 entries. Both entries of IDS_82 appear here: 2130968727 at position 5 and 2130969765 at
   * position 10.
   */
  public static final int[] IDS_79 = new int[] {
    16843015,
    2130968717,
    2130968719,
    2130968721,
    2130968722,
    2130968727,
    2130968737,
    2130968753,
    2130968999,
    2130969006,
    2130969765
  };

  public static final int[] IDS_80 = new int[] {
    2130969568,
    2130969569
  };

  public static final int[] IDS_81 = new int[] {
    2130968946,
    2130968948,
    2130968949,
    2130968951,
    2130969187
  };

  /**
   * Two entries. Position 0 here corresponds to position 5 of IDS_79, and position 1 to its
   * position 10.
   */
  public static final int[] IDS_82 = new int[] {
    2130968727,
    2130969765
  };

  /**
   * Two entries. The same adjacent pair 2130969506, 2130969514 recurs in many arrays at different
   * positions, for example positions 21 and 22 of IDS_24.
   */
  public static final int[] IDS_83 = new int[] {
    2130969506,
    2130969514
  };

  public static final int[] IDS_84 = new int[] {
    2130969692,
    2130969693,
    2130969694,
    2130969746,
    2130969747,
    2130969748
  };

  /**
   * Three entries. It differs from IDS_86 only at position 0 (16843958 here, 16842804 there), so
   * positions 1 and 2 read the same values in both.
   */
  public static final int[] IDS_85 = new int[] {
    16843958,
    16844159,
    2130969258
  };

  public static final int[] IDS_86 = new int[] {
    16842804,
    16844159,
    2130969258
  };

  public static final int[] IDS_87 = new int[] {
    2130968782,
    2130969180
  };

  public static final int[] IDS_88 = new int[] {
    2130969277,
    2130969279,
    2130969395,
    2130969585,
    2130969714
  };

  public static final int[] IDS_89 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  /**
   * 23 entries, positions 0 to 22. Thirteen values near 16.8 million precede ten values near 2.13
   * billion.
   */
  public static final int[] IDS_90 = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968589,
    2130968609,
    2130968611,
    2130968629,
    2130968873,
    2130969128,
    2130969129,
    2130969404,
    2130969521,
    2130969736
  };

  /**
   * Nine entries. Positions 1 to 6 hold the consecutive values 16843052 to 16843057.
   */
  public static final int[] IDS_91 = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969464,
    2130969578
  };

  public static final int[] IDS_92 = new int[] {
    2130969348,
    2130969349,
    2130969350,
    2130969351,
    2130969352,
    2130969353
  };

  public static final int[] IDS_93 = new int[] {
    2130968634,
    2130968956,
    2130969385,
    2130969387,
    2130969432,
    2130969754
  };

  public static final int[] IDS_94 = new int[] {
    2130969407,
    2130969410
  };

  public static final int[] IDS_95 = new int[] {
    2130968637,
    2130968910,
    2130969189,
    2130969354,
    2130969386,
    2130969525
  };

  public static final int[] IDS_96 = new int[] {
    2130968925,
    2130969190
  };

  public static final int[] IDS_97 = new int[] {
    2130969634,
    2130969635,
    2130969636
  };

  public static final int[] IDS_98 = new int[] {
    16843093,
    16843097,
    16843173,
    2130969280,
    2130969506
  };

  public static final int[] IDS_99 = new int[] {
    2130968659,
    2130968978,
    2130969149,
    2130969150,
    2130969155,
    2130969156,
    2130969160,
    2130969161,
    2130969162,
    2130969174,
    2130969175,
    2130969176,
    2130969185,
    2130969339
  };

  public static final int[] IDS_100 = new int[] {
    2130969101,
    2130969158,
    2130969341,
    2130969417,
    2130969423
  };

  /**
   * 35 entries, positions 0 to 34, so a position of 36 is out of range here even though it fits
   * the larger arrays.
   */
  public static final int[] IDS_101 = new int[] {
    16842931,
    16842964,
    16842973,
    16843039,
    2130968695,
    2130968948,
    2130968949,
    2130968967,
    2130968978,
    2130969101,
    2130969150,
    2130969152,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969162,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969168,
    2130969169,
    2130969173,
    2130969176,
    2130969177,
    2130969339,
    2130969506,
    2130969514,
    2130969579,
    2130969580,
    2130969581,
    2130969582,
    2130969737
  };

  public static final int[] IDS_102 = new int[] {
    2130968779,
    2130969633
  };

  public static final int[] IDS_103 = new int[] {
    2130968953,
    2130968954,
    2130968955,
    2130969257,
    2130969329,
    2130969336,
    2130969391,
    2130969400,
    2130969411,
    2130969738,
    2130969739,
    2130969740
  };

  public static final int[] IDS_104 = new int[] {
    16843126,
    16843465,
    2130969414
  };

  public static final int[] IDS_105 = new int[] {
    2130969564
  };

  /**
   * Five entries, mixing two values near 16.8 million with three values near 2.13 billion, in
   * ascending order.
   */
  public static final int[] IDS_106 = new int[] {
    16842972,
    16843551,
    2130969228,
    2130969386,
    2130969771
  };

  /**
   * Single entry, 2130969312, which is also position 1 of IDS_33.
   */
  public static final int[] IDS_107 = new int[] {
    2130969312
  };

  public static final int[] IDS_108 = new int[] {
    2130969345,
    2130969767
  };

  public static final int[] IDS_109 = new int[] {
    2130969416,
    2130969422
  };

  public static final int[] IDS_110 = new int[] {
    16842948,
    16842987,
    16842993,
    2130969037,
    2130969038,
    2130969039,
    2130969040,
    2130969041,
    2130969191,
    2130969483,
    2130969545,
    2130969555
  };

  public static final int[] IDS_111 = new int[] {
    2130969143
  };

  public static final int[] IDS_112 = new int[] {
    2130968687
  };

  public static final int[] IDS_113 = new int[] {
    16842804,
    16843087,
    16843088,
    2130968926,
    2130968928,
    2130968978,
    2130969092,
    2130969109,
    2130969395,
    2130969576,
    2130969577,
    2130969712
  };

  /**
   * 27 entries, positions 0 to 26. Seven values near 16.8 million precede twenty near 2.13
   * billion.
   */
  public static final int[] IDS_114 = new int[] {
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130968632,
    2130968633,
    2130968643,
    2130968784,
    2130968865,
    2130968927,
    2130969098,
    2130969101,
    2130969109,
    2130969130,
    2130969188,
    2130969469,
    2130969470,
    2130969492,
    2130969493,
    2130969494,
    2130969583,
    2130969592,
    2130969764,
    2130969772
  };

  /**
   * Ten entries, all in ascending order. 2130968892 to 2130968896 fill positions 0 to 4 and
   * 2130968898 to 2130968902 fill positions 5 to 9.
   */
  public static final int[] IDS_115 = new int[] {
    2130968892,
    2130968893,
    2130968894,
    2130968895,
    2130968896,
    2130968898,
    2130968899,
    2130968900,
    2130968901,
    2130968902
  };

  public static final int[] IDS_116 = new int[] {
    2130968880,
    2130968881,
    2130968882,
    2130968883,
    2130968884,
    2130968885,
    2130968886,
    2130969506,
    2130969514,
    2130969576,
    2130969577
  };

  public static final int[] IDS_117 = new int[] {
    16843039,
    16843040,
    16843840,
    2130968659,
    2130968682,
    2130968891,
    2130969506,
    2130969514
  };

  /**
   * 25 entries, positions 0 to 24, so 25 or more is out of range here.
   */
  public static final int[] IDS_118 = new int[] {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969099,
    2130969100,
    2130969183,
    2130969184,
    2130969346,
    2130969690,
    2130969691,
    2130969695,
    2130969696,
    2130969697,
    2130969701,
    2130969702,
    2130969703,
    2130969707,
    2130969708,
    2130969709,
    2130969742,
    2130969743,
    2130969744,
    2130969749
  };

  public static final int[] IDS_119 = new int[] {
    2130969542,
    2130969543,
    2130969544
  };

  public static final int[] IDS_120 = new int[] {
    16843039,
    2130968610,
    2130968635,
    2130968656,
    2130968659,
    2130968660,
    2130968978,
    2130969330,
    2130969506,
    2130969514
  };

  public static final int[] IDS_121 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969448
  };

  public static final int[] IDS_122 = new int[] {
    16842960,
    2130968871
  };

  /**
   * Same contents and order as IDS_8, but a separate array object.
   */
  public static final int[] IDS_123 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * Single entry, matching position 1 of IDS_9 and position 0 of IDS_10.
   */
  public static final int[] IDS_124 = new int[] {
    16843161
  };

  public static final int[] IDS_125 = new int[] {
    2130968929
  };

  public static final int[] IDS_126 = new int[] {
    16843044,
    16843045,
    16843074,
    2130969527,
    2130969553,
    2130969596,
    2130969597,
    2130969601,
    2130969698,
    2130969699,
    2130969700,
    2130969741,
    2130969751,
    2130969752
  };

  public static final int[] IDS_127 = new int[] {
    2130969765
  };

  public static final int[] IDS_128 = new int[] {
    16842754,
    16842994,
    16843087
  };

  /**
   * 27 entries, positions 0 to 26. Values run from 2130969604 but skip 2130969626 and 2130969629,
   * so "value minus 2130969604" equals the position only through position 21. For example,
   * 2130969627 sits at position 22, not 23.
   */
  public static final int[] IDS_129 = new int[] {
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612,
    2130969613,
    2130969614,
    2130969615,
    2130969616,
    2130969617,
    2130969618,
    2130969619,
    2130969620,
    2130969621,
    2130969622,
    2130969623,
    2130969624,
    2130969625,
    2130969627,
    2130969628,
    2130969630,
    2130969631,
    2130969632
  };

  /**
   * 16 entries. Its last four values also appear in IDS_18, where 2130969080 sits at position 16
   * against position 12 here.
   */
  public static final int[] IDS_130 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969080,
    2130969089,
    2130969637,
    2130969686
  };

  public static final int[] IDS_131 = new int[] {
    2130969681
  };

  /**
   * 72 entries, positions 0 to 71. 71, the largest ID_ value, selects its last entry.
   */
  public static final int[] IDS_132 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968700,
    2130968701,
    2130968702,
    2130968703,
    2130968704,
    2130968705,
    2130968706,
    2130968707,
    2130968708,
    2130968709,
    2130968710,
    2130968903,
    2130968904,
    2130968905,
    2130968906,
    2130968907,
    2130968908,
    2130968986,
    2130968987,
    2130968988,
    2130968989,
    2130968990,
    2130968991,
    2130968992,
    2130968993,
    2130969000,
    2130969001,
    2130969002,
    2130969003,
    2130969004,
    2130969005,
    2130969007,
    2130969008,
    2130969011,
    2130969103,
    2130969104,
    2130969105,
    2130969106,
    2130969112,
    2130969113,
    2130969114,
    2130969115,
    2130969427,
    2130969428,
    2130969429,
    2130969430,
    2130969431,
    2130969442,
    2130969443,
    2130969444,
    2130969461,
    2130969462,
    2130969463,
    2130969506,
    2130969514,
    2130969557,
    2130969558,
    2130969559,
    2130969560,
    2130969561,
    2130969562,
    2130969563,
    2130969589,
    2130969590,
    2130969591
  };

  /**
   * Three entries. It opens with 16842804, like IDS_18 and several other arrays.
   */
  public static final int[] IDS_133 = new int[] {
    16842804,
    2130968994,
    2130968995
  };

  /**
   * 30 entries. 2130968874 to 2130968879 sit at positions 5 to 10 here but at positions 3 to 8 in
   * IDS_1.
   */
  public static final int[] IDS_134 = new int[] {
    16842927,
    16843072,
    2130968718,
    2130968792,
    2130968793,
    2130968874,
    2130968875,
    2130968876,
    2130968877,
    2130968878,
    2130968879,
    2130969276,
    2130969278,
    2130969331,
    2130969339,
    2130969393,
    2130969394,
    2130969448,
    2130969584,
    2130969586,
    2130969587,
    2130969713,
    2130969717,
    2130969718,
    2130969719,
    2130969720,
    2130969721,
    2130969722,
    2130969724,
    2130969725
  };

  /**
   * Eight entries. Seven values near 16.8 million come first, and the single larger value
   * 2130968659 is at position 7.
   */
  public static final int[] IDS_135 = new int[] {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968659
  };

  /**
   * 11 entries, opening with the consecutive 16843552 to 16843560 at positions 0 to 8.
   */
  public static final int[] IDS_136 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840
  };

  /**
   * Ten values near 2.13 billion follow 16842960 at position 0.
   */
  public static final int[] IDS_137 = new int[] {
    16842960,
    2130968649,
    2130968868,
    2130968869,
    2130968972,
    2130969190,
    2130969383,
    2130969432,
    2130969556,
    2130969753,
    2130969755
  };

  /**
   * Five entries. 2130968871 at position 0 here is position 1 of IDS_122.
   */
  public static final int[] IDS_138 = new int[] {
    2130968871,
    2130969478,
    2130969479,
    2130969480,
    2130969481
  };

  /**
   * Five entries. 16842752 at position 0 is the smallest value in any array here.
   */
  public static final int[] IDS_139 = new int[] {
    16842752,
    16842970,
    2130969418,
    2130969421,
    2130969688
  };

  public static final int[] IDS_140 = new int[] {
    16842964,
    2130968659,
    2130968660
  };

  /**
   * Single entry, 16842948. It opens IDS_38, IDS_39, IDS_41, IDS_66 and IDS_110, but sits at
   * position 1 in IDS_67.
   */
  public static final int[] IDS_141 = new int[] {
    16842948
  };

  /**
   * Three ascending entries, positions 0 to 2. A position of 3 or more throws.
   */
  public static final int[] IDS_142 = new int[] {
    16842960,
    16842994,
    16842995
  };
}
