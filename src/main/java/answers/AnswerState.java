package answers;

/** The state of the current answer: AnswerState() for a failed ask, AnswerState(1, answer) for an answer. */
public final class AnswerState {
    public final int state;
    public final String answer;

    public AnswerState() {
        this(0, "");
    }

    public AnswerState(int state, String answer) {
        this.state = state;
        this.answer = answer;
    }
}
