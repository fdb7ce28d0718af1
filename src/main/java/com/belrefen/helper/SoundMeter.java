/*
 * Measures ambient sound level from the microphone over a fixed time. measureLevel starts an
 * AudioSampler, whose worker thread opens the first AudioRecord configuration that initializes and
 * hands each read buffer to a listener. The listener smooths the RMS amplitude, maps it to a
 * logarithmic level and stores it in the static noiseLevel. measureLevel returns that value after
 * sleeping durationMs and stopping the sampler.
 */
package com.belrefen.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

public class SoundMeter {

    private static interface SampleListener {
        void onSamples(short[] pcm16);
    }

    private static class AudioSampler implements Runnable {
        private int sampleRate;
        private int bufferSize = 0;

        private final SampleListener listener;

        private Thread worker;
        private volatile boolean running;

        AudioSampler(SampleListener listener) {
            this.listener = listener;
        }

        /**
         * Tries mono 16-bit PCM at rising sample rates and keeps the first recorder that
         * initializes, saving its rate and minimum buffer size for run. Returns null when none
         * works, and run then exits without recording.
         */
        AudioRecord openRecorder() {
            final int[] sampleRates = new int[] {8000, 11025, 16000, 22050, 44100};
            for (int sampleRate : sampleRates) {
                for (short audioFormat : new short[] { AudioFormat.ENCODING_PCM_16BIT }) {
                    for (short channelConfig : new short[] { AudioFormat.CHANNEL_IN_MONO }) {
                        try {
                            final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                            if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
                                continue;
                            }

                            final AudioRecord recorder =
                                    new AudioRecord(
                                            AudioSource.MIC,
                                            sampleRate,
                                            channelConfig,
                                            audioFormat,
                                            bufferSize);

                            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                                this.sampleRate = sampleRate;
                                this.bufferSize = bufferSize;
                                return recorder;
                            } else {
                                // A recorder that failed to initialize is released before the next
                                // rate is tried.
                                recorder.release();
                            }
                        } catch (Exception e) {
                            // Skip config
                        }
                    }
                }
            }

            return null;
        }

        void start() {
            if (!running) {
                running = true;
                worker = new Thread(this);
                worker.start();
            }
        }

        /**
         * Clearing running lets the worker loop exit after its current read, then join waits for
         * it. An interrupt during join returns without waiting further.
         */
        void stop() {
            try {
                if (running) {
                    running = false;
                    worker.join();
                }
            } catch (InterruptedException e) {}
        }

        @Override
        public void run() {
            final AudioRecord recorder = openRecorder();
            if (recorder == null) {
                return;
            }

            try {
                // Each buffer holds at least sampleRate/50 samples, i.e. 20 ms of audio: 160
                // samples at 8000 Hz, unless the stored minimum is larger.
                final int bufferSize = Math.max(this.bufferSize, sampleRate / 50);
                final short[] buffer = new short[bufferSize];

                recorder.startRecording();

                while (running) {
                    int read = recorder.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        listener.onSamples(buffer);
                    }
                }

                // If recording throws, stop is skipped, but the recorder is still released below.
                recorder.stop();
            } catch (Throwable e) {}

            try {
                recorder.release();
            } catch (Exception e) {}
        }
    }

    /**
     * Written by the worker thread and read by measureLevel. It is 0 before any samples arrive and
     * keeps its last value across calls.
     */
    private static float noiseLevel;

    public static float measureLevel(final long durationMs) {
        final AudioSampler sampler = new AudioSampler(new SampleListener() {
            final double a = 2500.0 / (Math.pow(10.0, 4.5));

            double calibration;
            float lastLevel;

            @Override
            public void onSamples(short[] pcm16) {
                try {
                    double value = 0.0;
                    for (short s : pcm16) {
                        value += s * s;
                    }

                    // exponential smoothing of the RMS amplitude
                    double currentCall = Math.sqrt( value / pcm16.length );
                    // calibration starts at 0 and moves 10% toward each buffer's RMS. A steady RMS
                    // of 1000 gives 100 after one buffer and 190 after two.
                    calibration = 0.9 * calibration + (1.0 - 0.9) * currentCall;

                    // With calibration 190, a is about 0.0791, so a·calibration is about 15.0 and
                    // the level is about 35.3. noiseLevel is then about 50.3. Silence from the
                    // start gives log10(0), i.e. negative infinity.
                    lastLevel  = (float)( 30.0 * Math.log10( a * calibration ));
                    noiseLevel = lastLevel + 15.f;
                } catch (Exception e) {}
            }
        });

        try {
            sampler.start();
            // The caller's thread blocks for durationMs while samples arrive on the worker. stop
            // in finally joins the worker even if sleep is interrupted.
            Thread.sleep(durationMs);
        } catch (Exception e) {} finally {
            sampler.stop();
        }

        return noiseLevel;
    }
}
