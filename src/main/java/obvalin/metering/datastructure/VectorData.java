/*
 * Immutable two-dimensional vector of doubles whose arithmetic methods each return a new instance
 * and leave both operands unchanged.
 */
package obvalin.metering.datastructure;

public class VectorData {
    private final double x;
    private final double y;

    public VectorData(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public VectorData add(VectorData vectorData) {
        return new VectorData(this.x + vectorData.x, this.y + vectorData.y);
    }

    public VectorData sub(VectorData vectorData) {
        return new VectorData(this.x - vectorData.x, this.y - vectorData.y);
    }

    /**
     * Multiplies component by component, so (2,3) times (4,5) gives (8,15); this is neither a dot
     * nor a cross product.
     */
    public VectorData mul(VectorData vectorData) {
        return new VectorData(this.x * vectorData.x, this.y * vectorData.y);
    }

    public double getMagnitude() {
        return Math.sqrt((this.x * this.x) + (this.y * this.y));
    }

    public VectorData devideBy(double x) {
        return new VectorData(this.x / x, this.y / x);
    }


}
