// Callback of the small view-animation builder (stubs/d/h/a/a): runs when a run starts or stops.
package d.h.a.a;

public interface c_2 {
    void a();
}
