package f6;

public final class a_2 implements a6.a_2.a_3 {
    public final b_2 a;

    public a_2(b_2 a) {
        this.a = a;
    }

    @Override
    public final void a() {
        b_2 owner = this.a;
        // Redraws only when the exact 1.0f comparison changes, so repeated calls with the same
        // result skip invalidateSelf.
        boolean fullyVisible = owner.r.l() == 1.0f;
        if (fullyVisible != owner.x) {
            owner.x = fullyVisible;
            owner.o.invalidateSelf();
        }
    }
}
