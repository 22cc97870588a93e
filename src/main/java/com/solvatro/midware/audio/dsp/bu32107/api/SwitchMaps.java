package com.solvatro.midware.audio.dsp.bu32107.api;
