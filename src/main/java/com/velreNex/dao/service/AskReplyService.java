package com.velreNex.dao.service;

/**
 * Service for ask-answer replies; AnswerReplyListRequest holds it, replies themselves are not
 * stored locally.
 */
public class AskReplyService {
}
