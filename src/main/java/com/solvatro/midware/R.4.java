package com.solvatro.midware;

public final class R {

	public static final class dimen {

		public final static int dp_4124 = 2130976021;

		public final static int dp_4125 = 2130976022;

		public final static int dp_4126 = 2130976023;

		public final static int dp_4127 = 2130976024;

		public final static int dp_4128 = 2130976025;

		public final static int dp_4129 = 2130976026;

		public final static int dp_413 = 2130976027;

		public final static int dp_4130 = 2130976028;

		public final static int dp_4131 = 2130976029;

		public final static int dp_4132 = 2130976030;

		public final static int dp_4133 = 2130976031;

		public final static int dp_4134 = 2130976032;

		public final static int dp_4135 = 2130976033;

		public final static int dp_4136 = 2130976034;

		public final static int dp_4137 = 2130976035;

		public final static int dp_4138 = 2130976036;

		public final static int dp_4139 = 2130976037;

		public final static int dp_414 = 2130976038;

		public final static int dp_4140 = 2130976039;

		public final static int dp_4141 = 2130976040;

		public final static int dp_4142 = 2130976041;

		public final static int dp_4143 = 2130976042;

		public final static int dp_4144 = 2130976043;

		public final static int dp_4145 = 2130976044;

		public final static int dp_4146 = 2130976045;

		public final static int dp_4147 = 2130976046;

		public final static int dp_4148 = 2130976047;

		public final static int dp_4149 = 2130976048;

		public final static int dp_415 = 2130976049;

		public final static int dp_4150 = 2130976050;

		public final static int dp_4151 = 2130976051;

		public final static int dp_4152 = 2130976052;

		public final static int dp_4153 = 2130976053;

		public final static int dp_4154 = 2130976054;

		public final static int dp_4155 = 2130976055;

		public final static int dp_4156 = 2130976056;

		public final static int dp_4157 = 2130976057;

		public final static int dp_4158 = 2130976058;

		public final static int dp_4159 = 2130976059;

		public final static int dp_416 = 2130976060;

		public final static int dp_4160 = 2130976061;

		public final static int dp_4161 = 2130976062;

		public final static int dp_4162 = 2130976063;

		public final static int dp_4163 = 2130976064;

		public final static int dp_4164 = 2130976065;

		public final static int dp_4165 = 2130976066;

		public final static int dp_4166 = 2130976067;

		public final static int dp_4167 = 2130976068;

		public final static int dp_4168 = 2130976069;

		public final static int dp_4169 = 2130976070;

		public final static int dp_417 = 2130976071;

		public final static int dp_4170 = 2130976072;

		public final static int dp_4171 = 2130976073;

		public final static int dp_4172 = 2130976074;

		public final static int dp_4173 = 2130976075;

		public final static int dp_4174 = 2130976076;

		public final static int dp_4175 = 2130976077;

		public final static int dp_4176 = 2130976078;

		public final static int dp_4177 = 2130976079;

		public final static int dp_4178 = 2130976080;

		public final static int dp_4179 = 2130976081;

		public final static int dp_418 = 2130976082;

		public final static int dp_4180 = 2130976083;

		public final static int dp_4181 = 2130976084;

		public final static int dp_4182 = 2130976085;

		public final static int dp_4183 = 2130976086;

		public final static int dp_4184 = 2130976087;

		public final static int dp_4185 = 2130976088;

		public final static int dp_4186 = 2130976089;

		public final static int dp_4187 = 2130976090;

		public final static int dp_4188 = 2130976091;

		public final static int dp_4189 = 2130976092;

		public final static int dp_419 = 2130976093;

		public final static int dp_4190 = 2130976094;

		public final static int dp_4191 = 2130976095;

		public final static int dp_4192 = 2130976096;

		public final static int dp_4193 = 2130976097;

		public final static int dp_4194 = 2130976098;

		public final static int dp_4195 = 2130976099;

		public final static int dp_4196 = 2130976100;

		public final static int dp_4197 = 2130976101;

		public final static int dp_4198 = 2130976102;

		public final static int dp_4199 = 2130976103;

		public final static int dp_42 = 2130976104;

		public final static int dp_420 = 2130976105;

		public final static int dp_4200 = 2130976106;

		public final static int dp_4201 = 2130976107;

		public final static int dp_4202 = 2130976108;

		public final static int dp_4203 = 2130976109;

		public final static int dp_4204 = 2130976110;

		public final static int dp_4205 = 2130976111;

		public final static int dp_4206 = 2130976112;

		public final static int dp_4207 = 2130976113;

		public final static int dp_4208 = 2130976114;

		public final static int dp_4209 = 2130976115;

		public final static int dp_421 = 2130976116;

		public final static int dp_4210 = 2130976117;

		public final static int dp_4211 = 2130976118;

		public final static int dp_4212 = 2130976119;

		public final static int dp_4213 = 2130976120;

		public final static int dp_4214 = 2130976121;

		public final static int dp_4215 = 2130976122;

		public final static int dp_4216 = 2130976123;

		public final static int dp_4217 = 2130976124;

		public final static int dp_4218 = 2130976125;

		public final static int dp_4219 = 2130976126;

		public final static int dp_422 = 2130976127;

		public final static int dp_4220 = 2130976128;

		public final static int dp_4221 = 2130976129;

		public final static int dp_4222 = 2130976130;

		public final static int dp_4223 = 2130976131;

		public final static int dp_4224 = 2130976132;

		public final static int dp_4225 = 2130976133;

		public final static int dp_4226 = 2130976134;

		public final static int dp_4227 = 2130976135;

		public final static int dp_4228 = 2130976136;

		public final static int dp_4229 = 2130976137;

		public final static int dp_423 = 2130976138;

		public final static int dp_4230 = 2130976139;

		public final static int dp_4231 = 2130976140;

		public final static int dp_4232 = 2130976141;

		public final static int dp_4233 = 2130976142;

		public final static int dp_4234 = 2130976143;

		public final static int dp_4235 = 2130976144;

		public final static int dp_4236 = 2130976145;

		public final static int dp_4237 = 2130976146;

		public final static int dp_4238 = 2130976147;

		public final static int dp_4239 = 2130976148;

		public final static int dp_424 = 2130976149;

		public final static int dp_4240 = 2130976150;

		public final static int dp_4241 = 2130976151;

		public final static int dp_4242 = 2130976152;

		public final static int dp_4243 = 2130976153;

		public final static int dp_4244 = 2130976154;

		public final static int dp_4245 = 2130976155;

		public final static int dp_4246 = 2130976156;

		public final static int dp_4247 = 2130976157;

		public final static int dp_4248 = 2130976158;

		public final static int dp_4249 = 2130976159;

		public final static int dp_425 = 2130976160;

		public final static int dp_4250 = 2130976161;

		public final static int dp_4251 = 2130976162;

		public final static int dp_4252 = 2130976163;

		public final static int dp_4253 = 2130976164;

		public final static int dp_4254 = 2130976165;

		public final static int dp_4255 = 2130976166;

		public final static int dp_4256 = 2130976167;

		public final static int dp_4257 = 2130976168;

		public final static int dp_4258 = 2130976169;

		public final static int dp_4259 = 2130976170;

		public final static int dp_426 = 2130976171;

		public final static int dp_4260 = 2130976172;

		public final static int dp_4261 = 2130976173;

		public final static int dp_4262 = 2130976174;

		public final static int dp_4263 = 2130976175;

		public final static int dp_4264 = 2130976176;

		public final static int dp_4265 = 2130976177;

		public final static int dp_4266 = 2130976178;

		public final static int dp_4267 = 2130976179;

		public final static int dp_4268 = 2130976180;

		public final static int dp_4269 = 2130976181;

		public final static int dp_427 = 2130976182;

		public final static int dp_4270 = 2130976183;

		public final static int dp_4271 = 2130976184;

		public final static int dp_4272 = 2130976185;

		public final static int dp_4273 = 2130976186;

		public final static int dp_4274 = 2130976187;

		public final static int dp_4275 = 2130976188;

		public final static int dp_4276 = 2130976189;

		public final static int dp_4277 = 2130976190;

		public final static int dp_4278 = 2130976191;

		public final static int dp_4279 = 2130976192;

		public final static int dp_428 = 2130976193;

		public final static int dp_4280 = 2130976194;

		public final static int dp_4281 = 2130976195;

		public final static int dp_4282 = 2130976196;

		public final static int dp_4283 = 2130976197;

		public final static int dp_4284 = 2130976198;

		public final static int dp_4285 = 2130976199;

		public final static int dp_4286 = 2130976200;

		public final static int dp_4287 = 2130976201;

		public final static int dp_4288 = 2130976202;

		public final static int dp_4289 = 2130976203;

		public final static int dp_429 = 2130976204;

		public final static int dp_4290 = 2130976205;

		public final static int dp_4291 = 2130976206;

		public final static int dp_4292 = 2130976207;

		public final static int dp_4293 = 2130976208;

		public final static int dp_4294 = 2130976209;

		public final static int dp_4295 = 2130976210;

		public final static int dp_4296 = 2130976211;

		public final static int dp_4297 = 2130976212;

		public final static int dp_4298 = 2130976213;

		public final static int dp_4299 = 2130976214;

		public final static int dp_43 = 2130976215;

		public final static int dp_430 = 2130976216;

		public final static int dp_4300 = 2130976217;

		public final static int dp_4301 = 2130976218;

		public final static int dp_4302 = 2130976219;

		public final static int dp_4303 = 2130976220;

		public final static int dp_4304 = 2130976221;

		public final static int dp_4305 = 2130976222;

		public final static int dp_4306 = 2130976223;

		public final static int dp_4307 = 2130976224;

		public final static int dp_4308 = 2130976225;

		public final static int dp_4309 = 2130976226;

		public final static int dp_431 = 2130976227;

		public final static int dp_4310 = 2130976228;

		public final static int dp_4311 = 2130976229;

		public final static int dp_4312 = 2130976230;

		public final static int dp_4313 = 2130976231;

		public final static int dp_4314 = 2130976232;

		public final static int dp_4315 = 2130976233;

		public final static int dp_4316 = 2130976234;

		public final static int dp_4317 = 2130976235;

		public final static int dp_4318 = 2130976236;

		public final static int dp_4319 = 2130976237;

		public final static int dp_432 = 2130976238;

		public final static int dp_4320 = 2130976239;

		public final static int dp_4321 = 2130976240;

		public final static int dp_4322 = 2130976241;

		public final static int dp_4323 = 2130976242;

		public final static int dp_4324 = 2130976243;

		public final static int dp_4325 = 2130976244;

		public final static int dp_4326 = 2130976245;

		public final static int dp_4327 = 2130976246;

		public final static int dp_4328 = 2130976247;

		public final static int dp_4329 = 2130976248;

		public final static int dp_433 = 2130976249;

		public final static int dp_4330 = 2130976250;

		public final static int dp_4331 = 2130976251;

		public final static int dp_4332 = 2130976252;

		public final static int dp_4333 = 2130976253;

		public final static int dp_4334 = 2130976254;

		public final static int dp_4335 = 2130976255;

		public final static int dp_4336 = 2130976256;

		public final static int dp_4337 = 2130976257;

		public final static int dp_4338 = 2130976258;

		public final static int dp_4339 = 2130976259;

		public final static int dp_434 = 2130976260;

		public final static int dp_4340 = 2130976261;

		public final static int dp_4341 = 2130976262;

		public final static int dp_4342 = 2130976263;

		public final static int dp_4343 = 2130976264;

		public final static int dp_4344 = 2130976265;

		public final static int dp_4345 = 2130976266;

		public final static int dp_4346 = 2130976267;

		public final static int dp_4347 = 2130976268;

		public final static int dp_4348 = 2130976269;

		public final static int dp_4349 = 2130976270;

		public final static int dp_435 = 2130976271;

		public final static int dp_4350 = 2130976272;

		public final static int dp_4351 = 2130976273;

		public final static int dp_4352 = 2130976274;

		public final static int dp_4353 = 2130976275;

		public final static int dp_4354 = 2130976276;

		public final static int dp_4355 = 2130976277;

		public final static int dp_4356 = 2130976278;

		public final static int dp_4357 = 2130976279;

		public final static int dp_4358 = 2130976280;

		public final static int dp_4359 = 2130976281;

		public final static int dp_436 = 2130976282;

		public final static int dp_4360 = 2130976283;

		public final static int dp_4361 = 2130976284;

		public final static int dp_4362 = 2130976285;

		public final static int dp_4363 = 2130976286;

		public final static int dp_4364 = 2130976287;

		public final static int dp_4365 = 2130976288;

		public final static int dp_4366 = 2130976289;

		public final static int dp_4367 = 2130976290;

		public final static int dp_4368 = 2130976291;

		public final static int dp_4369 = 2130976292;

		public final static int dp_437 = 2130976293;

		public final static int dp_4370 = 2130976294;

		public final static int dp_4371 = 2130976295;

		public final static int dp_4372 = 2130976296;

		public final static int dp_4373 = 2130976297;

		public final static int dp_4374 = 2130976298;

		public final static int dp_4375 = 2130976299;

		public final static int dp_4376 = 2130976300;

		public final static int dp_4377 = 2130976301;

		public final static int dp_4378 = 2130976302;

		public final static int dp_4379 = 2130976303;

		public final static int dp_438 = 2130976304;

		public final static int dp_4380 = 2130976305;

		public final static int dp_4381 = 2130976306;

		public final static int dp_4382 = 2130976307;

		public final static int dp_4383 = 2130976308;

		public final static int dp_4384 = 2130976309;

		public final static int dp_4385 = 2130976310;

		public final static int dp_4386 = 2130976311;

		public final static int dp_4387 = 2130976312;

		public final static int dp_4388 = 2130976313;

		public final static int dp_4389 = 2130976314;

		public final static int dp_439 = 2130976315;

		public final static int dp_4390 = 2130976316;

		public final static int dp_4391 = 2130976317;

		public final static int dp_4392 = 2130976318;

		public final static int dp_4393 = 2130976319;

		public final static int dp_4394 = 2130976320;

		public final static int dp_4395 = 2130976321;

		public final static int dp_4396 = 2130976322;

		public final static int dp_4397 = 2130976323;

		public final static int dp_4398 = 2130976324;

		public final static int dp_4399 = 2130976325;

		public final static int dp_44 = 2130976326;

		public final static int dp_440 = 2130976327;

		public final static int dp_4400 = 2130976328;

		public final static int dp_4401 = 2130976329;

		public final static int dp_4402 = 2130976330;

		public final static int dp_4403 = 2130976331;

		public final static int dp_4404 = 2130976332;

		public final static int dp_4405 = 2130976333;

		public final static int dp_4406 = 2130976334;

		public final static int dp_4407 = 2130976335;

		public final static int dp_4408 = 2130976336;

		public final static int dp_4409 = 2130976337;

		public final static int dp_441 = 2130976338;

		public final static int dp_4410 = 2130976339;

		public final static int dp_4411 = 2130976340;

		public final static int dp_4412 = 2130976341;

		public final static int dp_4413 = 2130976342;

		public final static int dp_4414 = 2130976343;

		public final static int dp_4415 = 2130976344;

		public final static int dp_4416 = 2130976345;

		public final static int dp_4417 = 2130976346;

		public final static int dp_4418 = 2130976347;

		public final static int dp_4419 = 2130976348;

		public final static int dp_442 = 2130976349;

		public final static int dp_4420 = 2130976350;

		public final static int dp_4421 = 2130976351;

		public final static int dp_4422 = 2130976352;

		public final static int dp_4423 = 2130976353;

		public final static int dp_4424 = 2130976354;

		public final static int dp_4425 = 2130976355;

		public final static int dp_4426 = 2130976356;

		public final static int dp_4427 = 2130976357;

		public final static int dp_4428 = 2130976358;

		public final static int dp_4429 = 2130976359;

		public final static int dp_443 = 2130976360;

		public final static int dp_4430 = 2130976361;

		public final static int dp_4431 = 2130976362;

		public final static int dp_4432 = 2130976363;

		public final static int dp_4433 = 2130976364;

		public final static int dp_4434 = 2130976365;

		public final static int dp_4435 = 2130976366;

		public final static int dp_4436 = 2130976367;

		public final static int dp_4437 = 2130976368;

		public final static int dp_4438 = 2130976369;

		public final static int dp_4439 = 2130976370;

		public final static int dp_444 = 2130976371;

		public final static int dp_4440 = 2130976372;

		public final static int dp_4441 = 2130976373;

		public final static int dp_4442 = 2130976374;

		public final static int dp_4443 = 2130976375;

		public final static int dp_4444 = 2130976376;

		public final static int dp_4445 = 2130976377;

		public final static int dp_4446 = 2130976378;

		public final static int dp_4447 = 2130976379;

		public final static int dp_4448 = 2130976380;

		public final static int dp_4449 = 2130976381;

		public final static int dp_445 = 2130976382;

		public final static int dp_4450 = 2130976383;

		public final static int dp_4451 = 2130976384;

		public final static int dp_4452 = 2130976385;

		public final static int dp_4453 = 2130976386;

		public final static int dp_4454 = 2130976387;

		public final static int dp_4455 = 2130976388;

		public final static int dp_4456 = 2130976389;

		public final static int dp_4457 = 2130976390;

		public final static int dp_4458 = 2130976391;

		public final static int dp_4459 = 2130976392;

		public final static int dp_446 = 2130976393;

		public final static int dp_4460 = 2130976394;

		public final static int dp_4461 = 2130976395;

		public final static int dp_4462 = 2130976396;

		public final static int dp_4463 = 2130976397;

		public final static int dp_4464 = 2130976398;

		public final static int dp_4465 = 2130976399;

		public final static int dp_4466 = 2130976400;

		public final static int dp_4467 = 2130976401;

		public final static int dp_4468 = 2130976402;

		public final static int dp_4469 = 2130976403;

		public final static int dp_447 = 2130976404;

		public final static int dp_4470 = 2130976405;

		public final static int dp_4471 = 2130976406;

		public final static int dp_4472 = 2130976407;

		public final static int dp_4473 = 2130976408;

		public final static int dp_4474 = 2130976409;

		public final static int dp_4475 = 2130976410;

		public final static int dp_4476 = 2130976411;

		public final static int dp_4477 = 2130976412;

		public final static int dp_4478 = 2130976413;

		public final static int dp_4479 = 2130976414;

		public final static int dp_448 = 2130976415;

		public final static int dp_4480 = 2130976416;

		public final static int dp_4481 = 2130976417;

		public final static int dp_4482 = 2130976418;

		public final static int dp_4483 = 2130976419;

		public final static int dp_4484 = 2130976420;

		public final static int dp_4485 = 2130976421;

		public final static int dp_4486 = 2130976422;

		public final static int dp_4487 = 2130976423;

		public final static int dp_4488 = 2130976424;

		public final static int dp_4489 = 2130976425;

		public final static int dp_449 = 2130976426;

		public final static int dp_4490 = 2130976427;

		public final static int dp_4491 = 2130976428;

		public final static int dp_4492 = 2130976429;

		public final static int dp_4493 = 2130976430;

		public final static int dp_4494 = 2130976431;

		public final static int dp_4495 = 2130976432;

		public final static int dp_4496 = 2130976433;

		public final static int dp_4497 = 2130976434;

		public final static int dp_4498 = 2130976435;

		public final static int dp_4499 = 2130976436;

		public final static int dp_45 = 2130976437;

		public final static int dp_450 = 2130976438;

		public final static int dp_4500 = 2130976439;

		public final static int dp_4501 = 2130976440;

		public final static int dp_4502 = 2130976441;

		public final static int dp_4503 = 2130976442;

		public final static int dp_4504 = 2130976443;

		public final static int dp_4505 = 2130976444;

		public final static int dp_4506 = 2130976445;

		public final static int dp_4507 = 2130976446;

		public final static int dp_4508 = 2130976447;

		public final static int dp_4509 = 2130976448;

		public final static int dp_451 = 2130976449;

		public final static int dp_4510 = 2130976450;

		public final static int dp_4511 = 2130976451;

		public final static int dp_4512 = 2130976452;

		public final static int dp_4513 = 2130976453;

		public final static int dp_4514 = 2130976454;

		public final static int dp_4515 = 2130976455;

		public final static int dp_4516 = 2130976456;

		public final static int dp_4517 = 2130976457;

		public final static int dp_4518 = 2130976458;

		public final static int dp_4519 = 2130976459;

		public final static int dp_452 = 2130976460;

		public final static int dp_4520 = 2130976461;

		public final static int dp_4521 = 2130976462;

		public final static int dp_4522 = 2130976463;

		public final static int dp_4523 = 2130976464;

		public final static int dp_4524 = 2130976465;

		public final static int dp_4525 = 2130976466;

		public final static int dp_4526 = 2130976467;

		public final static int dp_4527 = 2130976468;

		public final static int dp_4528 = 2130976469;

		public final static int dp_4529 = 2130976470;

		public final static int dp_453 = 2130976471;

		public final static int dp_4530 = 2130976472;

		public final static int dp_4531 = 2130976473;

		public final static int dp_4532 = 2130976474;

		public final static int dp_4533 = 2130976475;

		public final static int dp_4534 = 2130976476;

		public final static int dp_4535 = 2130976477;

		public final static int dp_4536 = 2130976478;

		public final static int dp_4537 = 2130976479;

		public final static int dp_4538 = 2130976480;

		public final static int dp_4539 = 2130976481;

		public final static int dp_454 = 2130976482;

		public final static int dp_4540 = 2130976483;

		public final static int dp_4541 = 2130976484;

		public final static int dp_4542 = 2130976485;

		public final static int dp_4543 = 2130976486;

		public final static int dp_4544 = 2130976487;

		public final static int dp_4545 = 2130976488;

		public final static int dp_4546 = 2130976489;

		public final static int dp_4547 = 2130976490;

		public final static int dp_4548 = 2130976491;

		public final static int dp_4549 = 2130976492;

		public final static int dp_455 = 2130976493;

		public final static int dp_4550 = 2130976494;

		public final static int dp_4551 = 2130976495;

		public final static int dp_4552 = 2130976496;

		public final static int dp_4553 = 2130976497;

		public final static int dp_4554 = 2130976498;

		public final static int dp_4555 = 2130976499;

		public final static int dp_4556 = 2130976500;

		public final static int dp_4557 = 2130976501;

		public final static int dp_4558 = 2130976502;
	}
}
