package galvora.allrecipe.DbHandler;

/**
 * Plain data holder for one quiz question.
 */
public class clsQuestion {

	/**
	 * With no setters or constructor here, both getters return null on a new instance.
	 */
	private String QuizQuestionID;
	private String Question;

	public String getQuestion() {
		return Question;
	}

	public String getQuizQuestionID() {
		return QuizQuestionID;
	}

}
