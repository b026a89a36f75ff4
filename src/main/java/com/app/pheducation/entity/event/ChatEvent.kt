package com.app.pheducation.entity.event

/** Do-not-disturb switched on (true) or off for the open group chat. */
class ChatEvent(val type: Boolean)
