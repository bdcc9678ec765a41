/*
 * Gives the position and velocity of a damped spring after a given time, using the closed-form
 * solution for overdamped, critically damped and underdamped motion. The roots or damped frequency
 * are computed on the first call and then cached. Every call writes into and returns the same
 * outputState object.
 */
package app.animation;

public final class SpringForce {
    public double finalPosition;
    public double overdampedRootA;
    public double overdampedRootB;
    public double dampedFrequency;
    public double lastPosition;
    public double velocity;
    /**
     * Used in the formulas as the undamped angular frequency ω in rad/s: sqrt(1500) ≈ 38.73.
     */
    public double stiffness = Math.sqrt(1500.0d);
    /**
     * The default of 0.5 selects the underdamped branch.
     */
    public double dampingRatio = 0.5d;
    /**
     * Set once. Later changes to dampingRatio or stiffness don't recompute the cached roots or
     * damped frequency.
     */
    public boolean initialized = false;
    /**
     * The same object is overwritten on each call, so callers must copy its values before the next
     * call.
     */
    public final Motion.State outputState = new Motion.State();

    public SpringForce() {
        // Double.MAX_VALUE marks the rest position as unset; computeState throws until it is
        // given.
        this.finalPosition = Double.MAX_VALUE;
    }

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public final Motion.State computeState(double position, double startVelocity, long elapsedMillis) {
        double displacement;
        double currentVelocity;
        if (!this.initialized) {
            if (this.finalPosition != Double.MAX_VALUE) {
                double ratio = this.dampingRatio;
                // Overdamped case, with roots ω(−ζ ± sqrt(ζ²−1)). For example, ζ=2 and ω=10 give
                // about −2.68 and −37.32.
                if (ratio > 1.0d) {
                    double frequency = this.stiffness;
                    this.overdampedRootA = (-ratio * frequency) + (Math.sqrt((ratio * ratio) - 1.0d) * frequency);
                    double ratioB = this.dampingRatio;
                    double frequencyB = this.stiffness;
                    this.overdampedRootB = (-ratioB * frequencyB) - (Math.sqrt((ratioB * ratioB) - 1.0d) * frequencyB);
                } else if (ratio >= 0.0d && ratio < 1.0d) {
                    double frequency = this.stiffness;
                    this.dampedFrequency = Math.sqrt(1.0d - (ratio * ratio)) * frequency;
                }
                this.initialized = true;
            } else {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
        }
        // Example: position 100, rest 0, velocity 0 and 0 ms give offset 100. The underdamped
        // branch yields value 100 and velocity −0.5·38.73·100 + 1936.5 = 0.
        double seconds = ((double) elapsedMillis) / 1000.0d;
        double offset = position - this.finalPosition;
        double ratio = this.dampingRatio;
        if (ratio > 1.0d) {
            double rootB = this.overdampedRootB;
            double rootA = this.overdampedRootA;
            // The coefficients make x(0) equal offset and x′(0) equal startVelocity: coeffA =
            // (rB·x0 − v0)/(rB − rA), and coeffB = x0 − coeffA.
            double coeffB = offset - (((rootB * offset) - startVelocity) / (rootB - rootA));
            double coeffA = ((rootB * offset) - startVelocity) / (rootB - rootA);
            displacement = (Math.pow(2.718281828459045d, this.overdampedRootA * seconds) * coeffA) + (Math.pow(2.718281828459045d, this.overdampedRootB * seconds) * coeffB);
            double termB = Math.pow(2.718281828459045d, this.overdampedRootB * seconds) * (this.overdampedRootB * coeffB);
            double rootA2 = this.overdampedRootA;
            currentVelocity = (Math.pow(2.718281828459045d, rootA2 * seconds) * (coeffA * rootA2)) + termB;
        } else if (ratio == 1.0d) {
            double frequency = this.stiffness;
            double slope = startVelocity + (frequency * offset);
            double linear = offset + (slope * seconds);
            displacement = Math.pow(2.718281828459045d, (-frequency) * seconds) * linear;
            currentVelocity = (Math.pow(2.718281828459045d, (-this.stiffness) * seconds) * linear * (-this.stiffness)) + (Math.pow(2.718281828459045d, (-this.stiffness) * seconds) * slope);
        } else {
            // Underdamped case: x(t) = e^(−ζωt)·(x0·cos ωd·t + (ζω·x0 + v0)/ωd·sin ωd·t). The
            // velocity is the derivative of that by the product rule.
            double decay = ratio * this.stiffness;
            double inverseFrequency = 1.0d / this.dampedFrequency;
            double sum = (decay * offset) + startVelocity;
            double omega = this.dampedFrequency;
            double oscillation = (Math.sin(omega * seconds) * (inverseFrequency * sum)) + (Math.cos(omega * seconds) * offset);
            double dampedPosition = Math.pow(2.718281828459045d, (-this.dampingRatio) * this.stiffness * seconds) * oscillation;
            double frequency = this.stiffness;
            double ratio2 = this.dampingRatio;
            double oscillationRate = Math.pow(2.718281828459045d, (-ratio2) * frequency * seconds) * ((Math.cos(this.dampedFrequency * seconds) * (this.dampedFrequency * (inverseFrequency * sum))) + (Math.sin(this.dampedFrequency * seconds) * ((-this.dampedFrequency) * offset)));
            displacement = dampedPosition;
            currentVelocity = (ratio2 * (-frequency) * dampedPosition) + oscillationRate;
        }
        // Adds the rest position back to the displacement and narrows the result to float.
        float value = (float) (displacement + this.finalPosition);
        Motion.State state = this.outputState;
        state.value = value;
        state.velocity = (float) currentVelocity;
        return state;
    }
}
