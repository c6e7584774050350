package uk.obdadex.autograding.ui

class QuizItem(
    val photoExampleResId: Int,
    val questionText: String,
    // whether photo requires the answer "YES"
    val correctAnswerValue: Boolean,
    val rightAnswerText: String,
    val wrongAnswerText: String
)
