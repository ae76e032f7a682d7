/*
 * Plain getters and setters for one quiz option; DatabaseRulesTest stores one under question "3",
 * with Option1 holding an image URL and CorrectOne the answer text, and finds it through
 * getQuizOptions(3) alone.
 */
package galvora.allrecipe.DbHandler;

/**
 * Plain data holder for one quiz option; QuizQuestionID links it to its question.
 */
public class clsOptions {

	private int id;
	private String QuizQuestionID;
	private String Option1;
	private String CorrectOne;

	public String getCorrectOne() {
		return CorrectOne;
	}

	public int getId() {
		return id;
	}

	public String getOption1() {
		return Option1;
	}

	public String getQuizQuestionID() {
		return QuizQuestionID;
	}

	public void setCorrectOne(String correctOne) {
		CorrectOne = correctOne;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOption1(String option1) {
		Option1 = option1;
	}

	public void setQuizQuestionID(String quizQuestionID) {
		QuizQuestionID = quizQuestionID;
	}

}
