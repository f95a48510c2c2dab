package app.chat

class SavePendingTask(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        val historyRepository = viewModel.historyRepository
        val session = viewModel.uiState
        var sessionId = session?.id ?: 0L

        if (session == null) {
            // Creates an untitled session when none exists, so the placeholder has a session id.
            viewModel.uiState = ChatItem(title = "")
            sessionId = historyRepository.insertSession(viewModel.uiState!!)
            viewModel.uiState = historyRepository.findSession(sessionId)
        }

        // Empty placeholder: null content and limit 0. SaveHistoryTask fills it in later.
        val message = ChatMessage(
            sessionId = sessionId,
            variant = 1,
            content = null,
            isCurrent = false,
            limit = 0
        )

        val id = historyRepository.insertMessage(message)
        // Keeps the stored id on the placeholder for later saves.
        message.id = id
        viewModel.currentConversationLive.value = message
    }
}
