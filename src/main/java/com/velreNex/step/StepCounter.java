/*
 * Adds each increment to a running total and sends the total to every listener; reset zeroes it
 * without notifying.
 */
package com.velreNex.step;

import java.util.ArrayList;

public class StepCounter implements StepObserver {

    private int steps = 0;
    private ArrayList<StepCountListener> listeners = new ArrayList<StepCountListener>();

    @Override
    public void onStepsChanged(int value) {
        // For increments 8 and then 1, the listeners get 8 and then 9 unless reset runs in
        // between.
        steps += value;
        notifyListeners();
    }

    public void addListener(StepCountListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        for (StepCountListener listener : listeners) {
            listener.onStepsChanged(steps);
        }
    }

    @Override
    public void reset() {
        steps = 0;
    }

    public interface StepCountListener {
        void onStepsChanged(int stepSum);
    }
}
